/*
 * Reuses QGWXEntryActivity unchanged under this package's wxapi entry name.
 */
package com.pellalia.bingyueapk.wxapi;

import com.fenrotec.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity{
	
}
