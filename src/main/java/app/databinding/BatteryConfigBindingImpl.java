/*
 * Concrete binding for the battery config layout. mapBindings walks the inflated tree and fills a
 * twenty-slot array, putting the root in slot 0 and the views whose ids are listed in viewIdMap in
 * slots 1 to 19. The private constructor then casts each slot into the matching parent parameter.
 * The layout holds no variables or observed fields, so setVariable rejects every id and
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class BatteryConfigBindingImpl extends BatteryConfigBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Dirty state, read and written only while synchronized on this. It holds -1 until the
     * constructor's invalidateAll sets it to 1, and 0 after executeBindings runs.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.textView4, 1);
        viewIdMap.put(R.id.view, 2);
        viewIdMap.put(R.id.constraintLayout, 3);
        viewIdMap.put(R.id.point20, 4);
        viewIdMap.put(R.id.point30, 5);
        viewIdMap.put(R.id.point40, 6);
        viewIdMap.put(R.id.point50, 7);
        viewIdMap.put(R.id.point60, 8);
        viewIdMap.put(R.id.point70, 9);
        viewIdMap.put(R.id.point80, 10);
        viewIdMap.put(R.id.seekBar, 11);
        viewIdMap.put(R.id.battery_caption20, 12);
        viewIdMap.put(R.id.battery_caption30, 13);
        viewIdMap.put(R.id.battery_caption40, 14);
        viewIdMap.put(R.id.battery_caption50, 15);
        viewIdMap.put(R.id.battery_caption60, 16);
        viewIdMap.put(R.id.battery_caption70, 17);
        viewIdMap.put(R.id.battery_caption80, 18);
        viewIdMap.put(R.id.pointSpace, 19);
    }

    public BatteryConfigBindingImpl(DataBindingComponent component, View view) {
        // The size 20 is one root slot plus the nineteen ids in viewIdMap. If an id is added to
        // the map, this count must be raised or the new index will not fit in the array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20,null,viewIdMap));
    }

    private BatteryConfigBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in index order: slot 12
        // (battery_caption20) comes first, and slot 1 (textView4) becomes titleText near the end.
        super(component, view, 0,(TextView) bindings[12],(TextView) bindings[13],(TextView) bindings[14],(TextView) bindings[15],(TextView) bindings[16],(TextView) bindings[17],(TextView) bindings[18],(ConstraintLayout) bindings[3],(ImageView) bindings[4],(ImageView) bindings[5],(ImageView) bindings[6],(ImageView) bindings[7],(ImageView) bindings[8],(ImageView) bindings[9],(ImageView) bindings[10],(Space) bindings[19],(SeekBar) bindings[11],(TextView) bindings[1],(View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks everything dirty and requests a rebind, so one binding pass runs before the first
        // frame is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
