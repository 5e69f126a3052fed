/*
 * Builds one banner page for a pager. newInstance stores the page number and the image URL in the
 * fragment's arguments. onCreateView returns a bare ImageView at once and starts a background
 * thread that downloads and decodes the image. The bitmap is handed back through imageView.post,
 * so it is set on the UI thread. If the download or the decode fails, the error is only printed
 * and the view keeps no image.
 */
package com.dortedor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.net.URL;

/**
 * One promo banner: fetches the image at its URL on a thread of its own and shows it.
 */
public class FirstFragment extends Fragment {

    public static FirstFragment newInstance(int page, String imageUrl) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImageView imageView = new ImageView(getContext());
        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final String imageUrl = getArguments().getString("imageUrl");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether the decode succeeds or throws.
                try (InputStream in = new URL(imageUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the UI thread, so the bitmap is posted back to
                    // it instead of being set from this worker thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return imageView;
    }
}
