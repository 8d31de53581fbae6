package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class UriLoader {
    public final Uri uri;
    public boolean loadScheduled;
    public String text;
    public IOException error;

    public UriLoader(Uri uri) {
        this.uri = uri;
    }

    public void loadUri(Uri uri) {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            text = out.toString("UTF-8");
            error = null;
        } catch (IOException e) {
            error = e;
        }
    }

    public void refresh(boolean now) {
        if (now) {
            loadUri(uri);
        } else if (!loadScheduled) {
            loadScheduled = true;
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(6, this, uri));
        }
    }
}
