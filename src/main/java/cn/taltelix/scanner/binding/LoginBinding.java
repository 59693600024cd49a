/*
 * Holds typed references to the views of an account layout, including separate logged-in and
 * logged-out panels and an included back-bar binding. It also holds the bindable LoginViewModel
 * that a subclass reads when binding. The protected constructor stores each view once, after
 * ViewDataBinding's setup, and registers the back bar as a contained binding so it is linked to
 * this one as its parent.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.ui.user.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView vipImage;
    @NonNull
    public final LinearLayout layoutMine;
    @NonNull
    public final CommonBackLayoutBinding includedBack;
    @NonNull
    public final LinearLayout layoutUserInfo;
    @NonNull
    public final RelativeLayout layoutUserLogin;
    @NonNull
    public final RecyclerView listMineFunction;
    @NonNull
    public final RelativeLayout layoutLoggedOut;
    @NonNull
    public final RelativeLayout layoutLoggedIn;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ImageView userPhoto;
    @NonNull
    public final TextView vipInfo;
    /**
     * Written by the subclass's setModel and read at the start of each binding pass. It may be
     * null.
     */
    @Bindable
    protected LoginViewModel model;
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , ImageView vipImage
        , LinearLayout layoutMine
        , CommonBackLayoutBinding includedBack
        , LinearLayout layoutUserInfo
        , RelativeLayout layoutUserLogin
        , RecyclerView listMineFunction
        , RelativeLayout layoutLoggedOut
        , RelativeLayout layoutLoggedIn
        , TextView userName
        , ImageView userPhoto
        , TextView vipInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.vipImage = vipImage;
        this.layoutMine = layoutMine;
        this.includedBack = includedBack;
        // Must follow the assignment above, since it links the stored included binding to this
        // one.
        setContainedBinding(this.includedBack);
        this.layoutUserInfo = layoutUserInfo;
        this.layoutUserLogin = layoutUserLogin;
        this.listMineFunction = listMineFunction;
        this.layoutLoggedOut = layoutLoggedOut;
        this.layoutLoggedIn = layoutLoggedIn;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.vipInfo = vipInfo;
    }

}
