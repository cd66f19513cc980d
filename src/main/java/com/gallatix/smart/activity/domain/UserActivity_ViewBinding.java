/*
 * Attaches the views of the UserActivity layout to fields on that activity, and later detaches
 * them. The constructor looks up twelve views by id under a root view and assigns each one to the
 * matching activity field. unbind drops the stored activity reference and sets those same twelve
 * fields back to null. The binder holds the activity only from construction until unbind, and
 * unbind may run only once.
 */
package com.gallatix.smart.activity.domain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.smart.R;
import com.gallatix.smart.view.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
    private UserActivity target;

    /**
     * Uses the activity's window decor view as the lookup root, so the activity's content view
     * must already be set before this runs.
     */
    @UiThread
    public UserActivity_ViewBinding(UserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view by id under source and casts it to the given class. A missing id
     * or a view of another type throws, and the message names the field. Fields assigned before
     * the failing lookup keep their values.
     */
    @UiThread
    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
        target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", RadioButton.class);
        target.inputpassword = Utils.findRequiredViewAsType(source, R.id.inputpassword, "field 'inputpassword'", EditText.class);
        target.inputpasswordagain = Utils.findRequiredViewAsType(source, R.id.inputpasswordagain, "field 'inputpasswordagain'", EditText.class);
        target.user_down = Utils.findRequiredViewAsType(source, R.id.user_down, "field 'user_down'", Button.class);
        target.bornData = Utils.findRequiredViewAsType(source, R.id.bornData, "field 'bornData'", TextView.class);
        target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
        target.laodongTv = Utils.findRequiredViewAsType(source, R.id.laodongTv, "field 'laodongTv'", TextView.class);
        target.nicknameEd = Utils.findRequiredViewAsType(source, R.id.nicknameEd, "field 'nicknameEd'", EditText.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", CircleImageView.class);
    }

    /**
     * Reads and clears target before touching any field, so a second call finds null and throws
     * IllegalStateException. Any override must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gender = null;
        target.man = null;
        target.woman = null;
        target.inputpassword = null;
        target.inputpasswordagain = null;
        target.user_down = null;
        target.bornData = null;
        target.heightTv = null;
        target.weightTv = null;
        target.laodongTv = null;
        target.nicknameEd = null;
        target.titleImg = null;
    }
}
