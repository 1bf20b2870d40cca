package com.quarevan.financial.setting.presentation.view.list.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.quarevan.financial.setting.domain.model.DynamicSettings;

import java.util.BitSet;

/**
 * DO NOT EDIT.
 *
 * Generated EpoxyModel based on a View class with the @ModelView annotation.
 */
public class SettingsItemViewModel_ extends EpoxyModel<SettingsItemView> implements GeneratedModel<SettingsItemView>, SettingsItemViewModelBuilder {

    private OnModelBoundListener<SettingsItemViewModel_, SettingsItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SettingsItemViewModel_, SettingsItemView> onModelUnboundListener_epoxyGeneratedModel;
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);
    @NonNull
    private DynamicSettings.Groups.Items click;
    @Nullable
    private String descColor;
    private boolean showArrow;
    private StringAttributeData text;
    private StringAttributeData desc;

    public SettingsItemViewModel_(){
        super();
        this.text = new StringAttributeData((CharSequence) null);
        this.desc = new StringAttributeData((CharSequence) null);
        this.descColor = (String) null;
        this.showArrow = false;
    }

    public SettingsItemViewModel_ descColor(@Nullable String descColor) {
        assignedAttributes_epoxyGeneratedModel.set(0);
        this.onMutation();
        this.descColor = descColor;
        return this;
    }

    public SettingsItemViewModel_ showArrow(boolean showArrow) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        this.onMutation();
        this.showArrow = showArrow;
        return this;
    }

    public SettingsItemViewModel_ click(@NonNull DynamicSettings.Groups.Items click) {
        if (click == null) {
            throw new IllegalArgumentException("click cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(2);
        this.onMutation();
        this.click = click;
        return this;
    }

    public SettingsItemViewModel_ text(@Nullable CharSequence text) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(3);
        this.text.setValue(text);
        return this;
    }

    public SettingsItemViewModel_ desc(@Nullable CharSequence desc) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(4);
        this.desc.setValue(desc);
        return this;
    }

    @Override
    public SettingsItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingsItemViewModel_ id(@NonNull Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SettingsItemViewModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SettingsItemViewModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SettingsItemViewModel_ id(@NonNull CharSequence key1, @NonNull CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public SettingsItemViewModel_ id(@NonNull CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SettingsItemViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SettingsItemViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SettingsItemViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SettingsItemViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SettingsItemViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for click");
        }
    }

    @Override
    protected View buildView(ViewGroup parent) {
        return createView(parent);
    }

    protected SettingsItemView createView(ViewGroup parent) {
        SettingsItemView view = new SettingsItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SettingsItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SettingsItemView view) {
        super.bind(view);
        view.setDescColorValue(descColor);
        view.setShowArrow(showArrow);
        view.setText(text.toString(view.getContext()));
        view.setClickItem(click);
        view.setDesc(desc.toString(view.getContext()));
    }

    @Override
    public void bind(SettingsItemView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof SettingsItemViewModel_)) {
            bind(view);
            return;
        }
        SettingsItemViewModel_ that = (SettingsItemViewModel_) previousModel;
        super.bind(view);
        if ((descColor != null ? !descColor.equals(that.descColor) : that.descColor != null)) {
            view.setDescColorValue(descColor);
        }
        if (showArrow != that.showArrow) {
            view.setShowArrow(showArrow);
        }
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            view.setText(text.toString(view.getContext()));
        }
        if ((click != null ? !click.equals(that.click) : that.click != null)) {
            view.setClickItem(click);
        }
        if ((desc != null ? !desc.equals(that.desc) : that.desc != null)) {
            view.setDesc(desc.toString(view.getContext()));
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(SettingsItemView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
    }

    @Override
    public void handlePostBind(final SettingsItemView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SettingsItemViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.descColor = (String) null;
        this.showArrow = false;
        this.click = null;
        this.text = new StringAttributeData((CharSequence) null);
        this.desc = new StringAttributeData((CharSequence) null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingsItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        SettingsItemViewModel_ that = (SettingsItemViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((descColor != null ? !descColor.equals(that.descColor) : that.descColor != null)) {
            return false;
        }
        if (showArrow != that.showArrow) {
            return false;
        }
        if ((click != null ? !click.equals(that.click) : that.click != null)) {
            return false;
        }
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            return false;
        }
        if ((desc != null ? !desc.equals(that.desc) : that.desc != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (descColor != null ? descColor.hashCode() : 0);
        result = 31 * result + (showArrow ? 1 : 0);
        result = 31 * result + (click != null ? click.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingsItemViewModel_{" +
            "descColor_String=" + descColor +
            ", showArrow_Boolean=" + showArrow +
            ", click_Items=" + click +
            ", text_StringAttributeData=" + text +
            ", desc_StringAttributeData=" + desc +
            "}" + super.toString();
    }
}
