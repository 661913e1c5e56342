package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for an ad network's full-screen ad, shared by the Google Mobile Ads and Facebook
 * Audience Network stand-ins (there is no ad service here). A load answers later on the main
 * looper: loaded when the ad's id is non-empty, failed otherwise. show() on a loaded ad opens a
 * Dialog with a placeholder; a tap on it is a click, dismissing it is a close, and a video rewards
 * only when the dialog stayed open for VIDEO_MILLIS. A shown ad is spent until loaded again.
 */
public abstract class StandInAd {

    public static final int VIDEO_MILLIS = 5000;

    private final Context context;
    protected String adUnitId;
    private boolean loaded;

    protected StandInAd(Context context) {
        this.context = context;
    }

    public static void answerLoad(String id, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(id != null && !id.isEmpty() ? loaded : failed);
    }

    /**
     * The word "Ad" on one solid colour.
     */
    public static TextView placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(25, 118, 210));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }

    protected void load() {
        answerLoad(adUnitId, () -> {
            loaded = true;
            onLoaded();
        }, this::onFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder(context, v -> onClicked()));
        dialog.setOnDismissListener(d -> onClosed());
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                onRewarded();
            }
        }, VIDEO_MILLIS);
        onOpened();
    }

    protected abstract void onLoaded();

    protected abstract void onFailed();

    protected abstract void onOpened();

    protected abstract void onClicked();

    protected abstract void onClosed();

    protected void onRewarded() {
    }
}
