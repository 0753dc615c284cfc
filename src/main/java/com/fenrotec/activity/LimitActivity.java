package com.fenrotec.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenrotec.fragment.limit.LimitFragment;

/** Hosts LimitFragment; its intent's extras hold the "message" to show. */
public class LimitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the saved state, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new LimitFragment()).commit();
        }
    }
}
