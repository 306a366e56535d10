package app.deeplink;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Makes the short invitation link that the invite screen shares.
 */
public interface AppLinkConfig {

    Task<ShortDynamicLink> createShortLink();

    /**
     * The parts of an invitation link, read from resources once when the app graph builds them.
     */
    class AppLinkParams {

        public final String scheme;
        public final String authority;
        public final String firstPath;
        public final String secondPath;
        public final String thirdPath;
        public final String fourthPath;
        public final String queryName;
        public final String domainUriPrefix;
        public final String androidPackageName;
        public final int androidMinVersion;
        public final String iosBundleId;
        public final String iosMinVersion;

        public AppLinkParams(String scheme, String authority, String firstPath, String secondPath,
                String thirdPath, String fourthPath, String queryName, String domainUriPrefix,
                String androidPackageName, int androidMinVersion, String iosBundleId,
                String iosMinVersion) {
            this.scheme = scheme;
            this.authority = authority;
            this.firstPath = firstPath;
            this.secondPath = secondPath;
            this.thirdPath = thirdPath;
            this.fourthPath = fourthPath;
            this.queryName = queryName;
            this.domainUriPrefix = domainUriPrefix;
            this.androidPackageName = androidPackageName;
            this.androidMinVersion = androidMinVersion;
            this.iosBundleId = iosBundleId;
            this.iosMinVersion = iosMinVersion;
        }
    }
}
