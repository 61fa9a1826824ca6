/*
 * Full-screen overlay that inflates a portrait or landscape layout at construction and offers a
 * continue control. Clicking it notifies the registered listener at once and hides the whole view
 * about 50 ms later. ShowLoader makes it visible again, and taps elsewhere on the view are
 * swallowed while it is shown.
 */
package com.melnenor.simulator.nativeads.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnenor.simulator.R;

public class LoaderView extends RelativeLayout {
    private View continueButton;
    private OnContinueClickListener onContinueClickListener = null;
    private boolean continueButtonshown = false;
    /**
     * Handler() binds to the Looper of the thread that constructs this view, so it must be built
     * on a thread with a Looper, normally the UI thread.
     */
    private Handler loaderHandler = new Handler();
    int waitTime = 7000;
    DisplayMetrics dm;
    Context context;

    public LoaderView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setOnContinueClickListener(OnContinueClickListener onContinueClickListener) {
        this.onContinueClickListener = onContinueClickListener;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    private void init() {
        // Orientation is read only once here, so a later rotation keeps the first layout unless
        // the view is rebuilt.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflate(context, R.layout.loader_view, this);
            Log.e("OrientNative", "ORIENTATION_PORTRAIT");
        } else {
            inflate(context, R.layout.loader_view_land, this);
            Log.e("OrientNative", "ORIENTATION_LANDSCAPE");
        }
        // Both layouts must contain continueTEXT, or findViewById returns null and the next line
        // throws.
        continueButton = findViewById(R.id.continueTEXT);
        continueButton.setVisibility(View.VISIBLE);


        continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener below runs synchronously first, while the loader is still visible;
                // the hide follows about 50 ms later on the handler's thread.
                loaderHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CloseLoader();

                    }
                }, 50);
                if (LoaderView.this.onContinueClickListener != null) {
                    LoaderView.this.onContinueClickListener.ContinueButtonClicked();
                }
            }

        });

        // During construction the view has no parent yet, so getRootView returns this view itself.
        getRootView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // consume clicks so they do not reach views behind the loader

            }

        });
        dm = context.getResources().getDisplayMetrics();

    }

    private void CloseLoader() {
        this.setVisibility(View.GONE);

    }

    public void ShowLoader() {
        this.setVisibility(View.VISIBLE);

    }

    /**
     * Only the continue control is made visible again; the loader's own visibility is left
     * unchanged.
     */
    public void onPause() {
        continueButton.setVisibility(View.VISIBLE);
    }

    public interface OnContinueClickListener {
        void ContinueButtonClicked();
    }


}
