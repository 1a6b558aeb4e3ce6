/*
 * Holds direct references to the battery screen's views, two line charts among them. It also has
 * slots for a BatteryViewModel and a DetailActions object. The class is abstract, so a subclass
 * must supply the binding logic. This class only stores what its constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.callbacks.DetailActions;
import com.github.mikephil.charting.charts.LineChart;

import kit.clean.quick.toolful.ui.battery.BatteryViewModel;

public abstract class BatteryFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so the same widget instances stay
     * in place for the life of the binding.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View divider;
    @NonNull
    public final LineChart usageChart;
    @NonNull
    public final LineChart tempChart;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button stopButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView statusText;

    /**
     * Left null until a caller assigns it, because nothing in this class sets it.
     */
    public BatteryViewModel viewModel;

    public DetailActions state;

    public BatteryFragmentBinding(Object _bindingComponent, View _root, TextView titleText,
                                  ImageView iconView, TextView valueText, View divider,
                                  LineChart usageChart, LineChart tempChart, TextView summaryText,
                                  Button startButton, Button stopButton,
                                  TextView subtitleText, TextView detailText,
                                  ProgressBar progressBar, TextView percentText,
                                  TextView statusText) {
        // The 12 sizes the base class's table of observed local fields, so any field id a subclass
        // registers must stay below 12.
        super(_bindingComponent, _root, 12);
        this.titleText = titleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.divider = divider;
        this.usageChart = usageChart;
        this.tempChart = tempChart;
        this.summaryText = summaryText;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.statusText = statusText;
    }
}
