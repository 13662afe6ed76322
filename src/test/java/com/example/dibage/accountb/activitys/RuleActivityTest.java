/*
 * Robolectric tests for RuleActivity that build it from an intent, then check the titles and text
 * it shows. With no extra, the toolbar and support action bar both show the privacy policy title
 * and the text view holds policy text. With "privateRule" set to false, both titles switch to the
 * user agreement. Clicking the toolbar's image button finishes the activity.
 */
package com.example.dibage.accountb.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.dibage.accountb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {

    /**
     * setup() runs create, start and resume, so views and the support action bar exist before any
     * assertion.
     */
    private RuleActivity open(Intent intent) {
        return Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
    }

    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), RuleActivity.class);
    }

    @Test
    public void withoutExtraShowsPrivacyPolicyOverPolicyText() {
        RuleActivity activity = open(intent());
        Toolbar toolBar = activity.findViewById(R.id.toolBar);
        assertEquals("隐私政策", toolBar.getTitle().toString());
        assertEquals("隐私政策", activity.getSupportActionBar().getTitle().toString());
        TextView info = activity.findViewById(R.id.tv_yszc);
        assertTrue(info.getText().toString().contains("隐私权政策"));
    }

    @Test
    public void privateRuleFalseShowsUserAgreement() {
        RuleActivity activity = open(intent().putExtra("privateRule", false));
        Toolbar toolBar = activity.findViewById(R.id.toolBar);
        assertEquals("用户协议", toolBar.getTitle().toString());
        assertEquals("用户协议", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backArrowFinishes() {
        RuleActivity activity = open(intent());
        Toolbar toolBar = activity.findViewById(R.id.toolBar);
        // The navigation button is found by type, not id, so every ImageButton child is clicked.
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            if (toolBar.getChildAt(i) instanceof ImageButton) {
                toolBar.getChildAt(i).performClick();
            }
        }
        // isFinishing turns true once finish() is called, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }
}
