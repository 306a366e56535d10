/*
 * Builds a short shareable link that carries the applicant's referral code. createShortLink
 * assembles a long URL from the settings in the injected AppLinkParams. It wraps that URL in a
 * Firebase dynamic link with Android and iOS app parameters, then asks Firebase Dynamic Links to
 * shorten it. The result is an asynchronous Task, so callers get the short link only when that
 * task completes.
 */
package app.deeplink;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import javax.inject.Inject;

import lib.ibm.model.Applicant;

public class FirebaseDeepLinkCreator implements AppLinkConfig {

    public static final String TAG = "bi.b";
    public Applicant userRepository;
    public AppLinkConfig.AppLinkParams config;

    /**
     * Constructor with dependency injection.
     *
     * @param userRepository The user repository
     * @param appLinkParams  The link parameters
     */
    @Inject
    public FirebaseDeepLinkCreator(Applicant userRepository, AppLinkConfig.AppLinkParams appLinkParams) {
        this.userRepository = userRepository;
        this.config = appLinkParams;
    }

    @Override
    public Task<ShortDynamicLink> createShortLink() {
        // The referral code placed in the link is the applicant's getNationality value.
        String referralCode = userRepository.getNationality();

        Uri longDynamicLink = new Uri.Builder()
                .scheme(config.scheme)
                .authority(config.authority)
                .appendPath(config.firstPath)
                .appendPath(config.secondPath)
                .appendPath(config.thirdPath)
                .appendPath(config.fourthPath)
                .appendQueryParameter(config.queryName, referralCode)
                .build();
        longDynamicLink.toString();

        DynamicLink createLongDynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(longDynamicLink)
                .setDomainUriPrefix(config.domainUriPrefix)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(config.androidPackageName).setMinimumVersion(config.androidMinVersion)
                                .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder(config.iosBundleId).setMinimumVersion(config.iosMinVersion)
                        .build())
                .buildDynamicLink();

        // The dynamic link built above is passed in its long form for shortening; only this step
        // contacts the service.
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(createLongDynamicLink.getUri())
                .buildShortDynamicLink();
    }

}
