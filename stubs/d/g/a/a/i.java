// Stand-in for Walle's WalleChannelReader (obfuscated d.g.a.a.i), not served by any registry: no channel is
// written into the package, so b(Context) returns null and the caller's default channel stands.
package d.g.a.a;

import android.content.Context;

public class i {

    public static String b(Context context) {
        return null;
    }
}
