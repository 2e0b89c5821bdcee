/*
 * Renders the area-edit menu list. Each AreaEditMenu item maps to one of five row layouts, built
 * by the nested holder classes and recycled through ListView's convertView mechanism.
 * getItemViewType forwards the item's own view type, so the list only hands back a recycled row of
 * the same kind. Rows that show an Area or AreaFrequence display its name and send delete-button
 * taps into the PublishProcessors passed to the constructor. Subscribers of those processors, not
 * this adapter, carry out the deletion.
 */
package app.area.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import app.gps.Area;
import app.gps.AreaFrequence;

import com.aldatix.gpsandroid.production.R;

import io.reactivex.processors.PublishProcessor;

import java.util.List;

public final class AreaEditListAdapter extends ArrayAdapter<AreaEditMenu> {

  private final LayoutInflater inflater;
  /**
   * Receives the Area of an edit row whose delete button is tapped. The caller creates this
   * processor and subscribes to it.
   */
  private final PublishProcessor<Area> deleteAreaProcessor;
  private final PublishProcessor<AreaFrequence> deleteAreaFrequenceProcessor;

  public AreaEditListAdapter(
      Context context,
      List<? extends AreaEditMenu> objects,
      PublishProcessor<Area> deleteAreaProcessor,
      PublishProcessor<AreaFrequence> deleteAreaFrequenceProcessor) {
    // getView is overridden and inflates every row itself, so the layout resource passed here is
    // 0. The cast lets a list of any AreaEditMenu subtype back the adapter.
    super(context, 0, (List<AreaEditMenu>) objects);
    this.deleteAreaProcessor = deleteAreaProcessor;
    this.deleteAreaFrequenceProcessor = deleteAreaFrequenceProcessor;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Each holder inflates its layout without attaching it to the parent and stores itself as the
   * view's tag. getView reads that tag back to rebind a recycled row.
   */
  private abstract static class AreaRowHolder {
    public static final class AreaSectionHeaderHolder extends AreaRowHolder {
      private final View rootView;

      public AreaSectionHeaderHolder(
          Context context, LayoutInflater inflater,
          ViewGroup parent) {
        super();
        rootView = inflater
            .inflate(R.layout.item_section_header, parent, false) ;
        // The inflated view has no parent yet, so getRootView returns the view itself and the tag
        // lands on rootView.
        rootView.getRootView().setTag(this);

        TextView textView = rootView.findViewById(R.id.titleText);
        textView.setText(context
            .getResources()
            .getString(R.string.area_edit_area_edit_area_section_title));
      }

      public final View getRootView() {
        return this.rootView;
      }
    }

    public static final class FrequenceSectionHeaderHolder extends AreaRowHolder {
      private final View rootView;

      public FrequenceSectionHeaderHolder(
          Context context, LayoutInflater inflater,
          ViewGroup parent) {
        super();
        rootView = inflater
            .inflate(R.layout.item_section_header, parent, false) ;
        rootView.getRootView().setTag(this);

        TextView textView = rootView.findViewById(R.id.titleText);
        textView.setText(context
            .getResources()
            .getString(R.string.area_edit_area_edit_area_frequence_section_title));
      }

      public final View getRootView() {
        return this.rootView;
      }
    }

    public static final class EditAreaHolder extends AreaRowHolder {
      private final View rootView;
      private final TextView nameText;
      private final ImageButton deleteButton;

      public EditAreaHolder(LayoutInflater inflater, ViewGroup parent) {
        super();
        rootView = inflater
            .inflate(R.layout.item_area_add_edit_area, parent, false) ;
        rootView.getRootView().setTag(this);

        this.nameText = rootView.findViewById(R.id.nameText);
        this.deleteButton = rootView.findViewById(R.id.deleteButton);
      }

      public final View getRootView() {
        return this.rootView;
      }

      public final void bind(
          AreaEditMenu.EditAreaMenu menu,
          PublishProcessor<Area> deleteAreaProcessor) {
        nameText.setText(menu.getArea().getName());
        // Each bind sets a new listener, replacing the one from the row's previous item, so a
        // recycled row emits the Area it currently shows.
        deleteButton.setOnClickListener(view -> {
          deleteAreaProcessor.onNext(menu.getArea());
        });
      }
    }

    public static final class AddAreaHolder extends AreaRowHolder {
      private final View rootView;

      public AddAreaHolder(LayoutInflater inflater, ViewGroup parent) {
        super();
        rootView = inflater
            .inflate(R.layout.item_area_edit_add_area, parent, false) ;
        rootView.getRootView().setTag(this);
      }

      public final View getRootView() {
        return this.rootView;
      }
    }

    public static final class AddAreaFrequenceHolder extends AreaRowHolder {
      private final View rootView;
      private final TextView nameText;
      private final ImageButton deleteButton;
      public AddAreaFrequenceHolder(LayoutInflater inflater, ViewGroup parent) {
        super();
        rootView = inflater
            .inflate(R.layout.item_area_edit_add_area_frequence, parent, false) ;
        rootView.getRootView().setTag(this);

        this.nameText = rootView.findViewById(R.id.nameText);
        this.deleteButton = rootView.findViewById(R.id.deleteButton);
      }

      public final View getRootView() {
        return this.rootView;
      }

      public final void bind(
          AreaEditMenu.AddAreaFrequenceMenu menu,
          PublishProcessor<AreaFrequence> deleteAreaFrequenceProcessor) {
        nameText.setText(menu.getAreaFrequence().getName());
        // As in EditAreaHolder, rebinding replaces the listener, so a tap always emits the
        // AreaFrequence currently displayed.
        deleteButton.setOnClickListener(view -> {
          deleteAreaFrequenceProcessor.onNext(menu.getAreaFrequence());
        });
      }
    }
  }

  @Override
  public int getViewTypeCount() {
    // This count must cover the values 0 to 4 returned by AreaEditMenu.getViewType, because
    // ListView keeps a separate recycle pool per type.
    return 5;
  }

  @Override
  public int getItemViewType(int position) {
    AreaEditMenu item = getItem(position);
    return item != null ? item.getViewType() : -1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AreaEditMenu item = getItem(position);

    View rootView;
    // Header and add-area rows carry no per-item data, so a recycled convertView is returned
    // unchanged. Their title or layout was fixed when the row was first inflated.
    if (item instanceof AreaEditMenu.AreaSectionMenu) {
      if (convertView == null) {
        rootView = new AreaRowHolder.AreaSectionHeaderHolder(getContext(), inflater, parent).getRootView();
      } else {
        rootView = convertView;
      }
    } else if (item instanceof AreaEditMenu.FrequenceSectionMenu) {
      if (convertView == null) {
        rootView = new AreaRowHolder.FrequenceSectionHeaderHolder(getContext(), inflater, parent).getRootView();
      } else {
        rootView = convertView;
      }
    } else if (item instanceof AreaEditMenu.EditAreaMenu) {
      AreaRowHolder.EditAreaHolder viewHolder;
      if (convertView == null) {
        viewHolder =  new AreaRowHolder.EditAreaHolder(inflater, parent);
        rootView = viewHolder.getRootView();
      } else {
        rootView = convertView;
        // If the recycled view's tag is not an EditAreaHolder, viewHolder stays null and the row
        // is reused without rebinding.
        Object tag = rootView.getTag();
        viewHolder = tag instanceof AreaRowHolder.EditAreaHolder ?
            (AreaRowHolder.EditAreaHolder)tag :
            null;
      }

      if (viewHolder != null) {
        viewHolder.bind((AreaEditMenu.EditAreaMenu)item, deleteAreaProcessor);
      }
    } else if (item instanceof AreaEditMenu.AddAreaMenu) {
      if (convertView == null) {
        rootView = new AreaRowHolder.AddAreaHolder(inflater, parent).getRootView();
      } else {
        rootView = convertView;
      }
    } else if (item instanceof AreaEditMenu.AddAreaFrequenceMenu) {
      AreaRowHolder.AddAreaFrequenceHolder viewHolder;
      if (convertView == null) {
        viewHolder = new AreaRowHolder.AddAreaFrequenceHolder(inflater, parent);
        rootView = viewHolder.getRootView();
      } else {
        rootView = convertView;
        // Same tag check as for edit rows: with any other tag, the recycled row is returned as it
        // is.
        Object tag = rootView.getTag();
        viewHolder = tag instanceof AreaRowHolder.AddAreaFrequenceHolder ?
            (AreaRowHolder.AddAreaFrequenceHolder)tag :
            null;
      }

      if (viewHolder != null) {
        viewHolder.bind((AreaEditMenu.AddAreaFrequenceMenu)item, deleteAreaFrequenceProcessor);
      }
    } else {
      // Reached for a null item, which getItemViewType reports as -1. A fresh add-area-frequence
      // row is inflated and returned without being bound.
      rootView = new AreaRowHolder.AddAreaFrequenceHolder(inflater, parent).getRootView();
    }

    return rootView;
  }
}
