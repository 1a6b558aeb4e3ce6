/*
 * A single Comparator whose ordering is chosen by sortKind at construction. compare casts both
 * arguments to the type that kind expects, so sorting elements of another type throws
 * ClassCastException. Some kinds sort ascending: names, scope URIs, view tops, message times, and
 * natural order for kind 5. Others sort descending: file sizes, item order, launch counts and
 * foreground time.
 */
package util;

import android.os.Message;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import entries.Item;

import java.util.Comparator;

import kit.clean.quick.toolful.data.bean.AppUsageInfo;
import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int sortKind;


    public SortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        switch (sortKind) {
            default:

                // The arguments are swapped, so larger sizes sort first; this branch serves every
                // sortKind outside 0 to 7.
                return ComparisonsKt.compareValues(((CleanFileTrashInfo)second).getSize(), ((CleanFileTrashInfo)first).getSize());

            case 1:

                return ((Item)first).name.compareTo(((Item)second).name);

            case 2:

                return ((Scope)first).getScopeUri().compareTo(((Scope)second).getScopeUri());

            case 3:

                // A smaller top value, meaning higher on screen, sorts first.
                return ((View)first).getTop() - ((View)second).getTop();

            case 4:

                return ComparisonsKt.compareValues(((Message)first).getWhen(), ((Message)second).getWhen());

            case 5:

                return ((Comparable)first).compareTo(second);

            case 6:

                // Comparing second against first gives descending launch count, so the most
                // launched app comes first.
                return ComparisonsKt.compareValues(((AppUsageInfo)second).getLaunchCount(), ((AppUsageInfo)first).getLaunchCount());

            case 7:

                // Also swapped: the longest total foreground time comes first.
                return ComparisonsKt.compareValues(((AppUsageInfo)second).getTotalTimeInForeground(), ((AppUsageInfo)first).getTotalTimeInForeground());

            case 0:

                Item firstItem = (Item)first;
                Item secondItem = (Item)second;
                long firstOrder = firstItem.order;
                long secondOrder = secondItem.order;
                // Larger order values come first; for example, orders 5 and 2 give -1, placing 5
                // before 2, and equal orders give 0.
                return firstOrder > secondOrder ? -1 : (firstOrder == secondOrder ? 0 : 1);
        }
    }
}
