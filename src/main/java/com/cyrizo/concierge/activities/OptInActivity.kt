package com.cyrizo.concierge.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.OptInFragment

/**
 * This activity is a wrapper for the [OptInFragment].
 *
 * Layout id: R.layout.cyrizo_con_activity_opt_in
 * This activity will host a [OptInFragment].
 */
class OptInActivity : AppCompatActivity() {

    lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must already attach an OptInFragment by the time setContentView returns,
        // including after recreation. first() throws if no fragment is present, and the cast fails
        // if it is another type.
        setContentView(R.layout.cyrizo_con_activity_opt_in)

        //In case of recreate, we will get our fragment from the fragment manager.
        fragment = supportFragmentManager.fragments.first() as OptInFragment
    }

}
