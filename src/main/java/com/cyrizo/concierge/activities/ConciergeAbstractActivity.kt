/*
 * Shared base for the concierge screens. Subclasses place fragments in the common holder through
 * openFragment. A result code of 8 from a launched activity closes the screen, and a push extra on
 * a fresh launch is handed on to NotificationsActivity.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.R

/**
 * Base activity that hosts a single fragment and forwards an incoming push extra
 * to [NotificationsActivity].
 */
internal abstract class ConciergeAbstractActivity : AppCompatActivity() {
    fun openFragment(fragment: Fragment) {
        // Replace removes any fragment already in the holder before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.concierge_activity_fragment_holder, fragment, "ConciergeFragmentTag")
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("onActivityResult() requestCode: $requestCode, resultCode: $resultCode")
        // Result code 8 closes this activity
        if (resultCode == 8)
            finish()
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null savedInstanceState check stops a recreated activity from opening notifications
        // again. Removing the extra afterwards hides the push from later reads of this intent.
        if(intent.hasExtra("cyrizo_con_push_extra") && savedInstanceState == null) {
            startNotificationsActivity(intent)
            intent.removeExtra("cyrizo_con_push_extra")
        }
    }

    /**
     * With no intent, or no push in it, NotificationsActivity starts without a push extra.
     */
    fun startNotificationsActivity(intent: Intent? = null) {
        val push: Push? = intent?.getParcelableExtra("cyrizo_con_push_extra")

        val notificationsActivityIntent = Intent(this, NotificationsActivity::class.java).apply {
            push?.apply {
                putExtra("cyrizo_con_push_extra", push)
            }
        }
        startActivity(notificationsActivityIntent)
    }

}
