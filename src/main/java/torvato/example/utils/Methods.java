/*
 * Groups UI and file helpers that all use one Context. They toggle between an empty view and a
 * content view, and open or share a local file through intents, showing a toast when the file is
 * missing. They also reveal a view on platforms older than Lollipop and report whether any network
 * is connected.
 */
package torvato.example.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

public class Methods {
    Context context;

    public Methods(Context context) {
        this.context = context;
    }

    /**
     * A positive x shows v2 and hides v1; for example, x = 3 shows v2, while 0 or a negative
     * number shows v1.
     */
    public void showHideEmptyView(View v1, View v2, int x) {
        if (x > 0) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
        } else {
            v2.setVisibility(View.GONE);
            v1.setVisibility(View.VISIBLE);
        }
    }

    public void openItem(String path) {
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Takes everything after the last dot. "a.mp3.mp3" gives "mp3", and a name
            // without a dot gives the whole name.
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            try {
                // ext holds no dot, so this leaves it unchanged.
                ext = ext.replace("mp3.mp3", "mp3");
            } catch (Exception e) {
            }
            // getMimeTypeFromExtension returns null for an extension it does not know, and the
            // intent then carries a null type.
            String type = mime.getMimeTypeFromExtension(ext);
            intent.setDataAndType(Uri.fromFile(file), type);
            // startActivity throws ActivityNotFoundException when no app can handle the intent.
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "فایل پیدا نشد", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareItem(String path, String type) {
        Log.d("QAQAQAQA", "" + path);
        Log.d("QAQAQAQA", "" + type);
        File file = new File(path);
        if (file.exists()) {

            Intent share = new Intent(Intent.ACTION_SEND);
            if (type.equals("image")) {
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
            } else {
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
            }
            context.startActivity(share);
        } else {
            Toast.makeText(context, "فایل پیدا نشد", Toast.LENGTH_SHORT).show();
        }
    }

    public void setView(View root) {
        // From Lollipop on, the view's visibility is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            root.setVisibility(View.VISIBLE);
        }
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Scans every network and returns true at the first one in the CONNECTED state. It
            // returns false when the service or the list is null, or when none is connected.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
}
