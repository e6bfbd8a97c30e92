/*
 * Exercises Methods under Robolectric: switching between an empty view and a list, opening and
 * sharing files through started intents, the toast on a missing path, setView, and the network
 * check. Started activities are read back from the shadow activity one at a time, so each call's
 * intent is taken before the next call.
 */
package torvato.example.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MethodsTest {
    private Activity activity;
    private Methods methods;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        methods = new Methods(activity);
    }

    /**
     * Creates a real empty file because openItem and shareItem check that the path exists before
     * starting anything.
     */
    private File file(String name) throws Exception {
        File f = new File(activity.getFilesDir(), name);
        f.createNewFile();
        return f;
    }

    @Test
    public void showHideEmptyViewShowsListOnlyForPositiveCount() {
        View empty = new View(activity), list = new View(activity);
        methods.showHideEmptyView(empty, list, 3);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        methods.showHideEmptyView(empty, list, 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void openItemViewsExistingFileWithItsMimeType() throws Exception {
        // The doubled and dotted names show that the MIME type comes from the last extension only,
        // since both resolve to audio/mpeg.
        File f = file("song.mp3.mp3");
        methods.openItem(f.getPath());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(f), intent.getData());
        assertEquals("audio/mpeg", intent.getType());
        methods.openItem(file("my.song.mp3").getPath());
        assertEquals("audio/mpeg", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void openAndShareToastOnMissingFile() {
        methods.openItem("/no/such/file.mp3");
        // With the path missing, no activity is started and the fixed toast text is the only
        // result.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("فایل پیدا نشد", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion read the toast from shareItem, not the one
        // left by openItem.
        ShadowToast.reset();
        methods.shareItem("/no/such/file.mp4", "video");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("فایل پیدا نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareItemSendsStreamWithTypeByKind() throws Exception {
        String path = file("pic.jpg").getPath();
        methods.shareItem(path, "image");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(Uri.parse("file://" + path), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        methods.shareItem(path, "video");
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void setViewLeavesVisibilityOnNewerSdk() {
        View root = new View(activity);
        root.setVisibility(View.GONE);
        methods.setView(root);
        // At the SDK level this test runs at, setView leaves the view's visibility as it was.
        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void isConnectingToInternetFollowsNetworkState() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports a connected network by default. Marking both mobile and Wi-Fi as
        // disconnected is what turns the result false.
        assertTrue(methods.isConnectingToInternet());
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(methods.isConnectingToInternet());
    }
}
