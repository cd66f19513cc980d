package com.gallatix.smart.activity.msg;

import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 会话页面 Fragment. Passes the extension bar's changes on to the listener set by the host
 * activity.
 */
public class ConversationFragmentEx extends ConversationFragment {

    private OnExtensionChangeListener mOnExtensionChangeListener;

    public void setOnExtensionChangeListener(OnExtensionChangeListener listener) {
        mOnExtensionChangeListener = listener;
    }

    @Override
    protected void onExtensionHeightChange(int height) {
        if (mOnExtensionChangeListener != null) {
            mOnExtensionChangeListener.onExtensionHeightChange(height);
        }
    }

    @Override
    protected void onExtensionExpanded(int height) {
        if (mOnExtensionChangeListener != null) {
            mOnExtensionChangeListener.onExtensionExpanded(height);
        }
    }

    @Override
    protected void onExtensionCollapsed() {
        if (mOnExtensionChangeListener != null) {
            mOnExtensionChangeListener.onExtensionCollapsed();
        }
    }

    public interface OnExtensionChangeListener {

        void onExtensionHeightChange(int height);

        void onExtensionExpanded(int height);

        void onExtensionCollapsed();

        // The conversation screen has no plugin board, so this is not called.
        void onPluginToggleClick(View v, ViewGroup extensionBoard);
    }
}
