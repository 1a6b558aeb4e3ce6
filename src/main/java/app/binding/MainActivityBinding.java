/*
 * Abstract binding for a main screen with a drawer, a content frame and bottom navigation, plus
 * public slots for a view model and two handlers that subclasses bind. The 3 passed to
 * ViewDataBinding reserves three observable-field slots for the concrete subclass, and the three
 * views are fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kit.clean.quick.toolful.ui.main.MainViewModel;
import app.main.MainClickHandler;
import app.main.MainNavListener;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final BottomNavigationView bottomNav;

    public MainViewModel mainViewModel;
    public MainClickHandler navigationHandler;
    public MainNavListener drawerHandler;

    public MainActivityBinding(Object bindingComponent, View root, DrawerLayout drawerLayout, FrameLayout frameLayout, BottomNavigationView navigationView) {
        super(bindingComponent, root, 3);
        this.drawerLayout = drawerLayout;
        this.contentFrame = frameLayout;
        this.bottomNav = navigationView;
    }
}
