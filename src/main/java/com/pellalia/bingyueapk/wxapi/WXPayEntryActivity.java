/*
 * Reuses QGWXEntryActivity unchanged under the WXPayEntryActivity name in this package's wxapi.
 */
package com.pellalia.bingyueapk.wxapi;

import com.fenrotec.activity.QGWXEntryActivity;

public class WXPayEntryActivity extends QGWXEntryActivity{
	
}
