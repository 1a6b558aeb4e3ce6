/*
 * Implements the document detail binding. The constructor maps twelve views, creates two
 * ClickListeners and forces a full bind. Setting the DocumentInfo marks bit 1, and executeBindings
 * then writes its name, path, size and time into the four texts, sending size and time through the
 * Analytics formatters. Setting the DialogState marks bit 2 only; that state is read at click
 * time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.dialog.DialogState;
import app.ids.IdRes;
import kit.clean.quick.toolful.BR;
import kit.clean.quick.toolful.data.bean.DocumentInfo;
import utils.Analytics;

public final class DocumentDetailBindingImpl extends DocumentDetailBinding implements ClickHandler {

    /**
     * These views are located by resource id rather than by binding tag and are placed in slots 6
     * to 11 of the objects array.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final ClickListener rootClickListener;

    public final ClickListener iconClickListener;

    /**
     * Bit 1 marks a new DocumentInfo, bit 2 a new DialogState, and bit 4 a full invalidate that
     * also attaches the listeners.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.cons, 6);
        sViewsWithIds.put(IdRes.title, 7);
        sViewsWithIds.put(IdRes.file_name_txt, 8);
        sViewsWithIds.put(IdRes.file_size_txt, 9);
        sViewsWithIds.put(IdRes.file_time_txt, 10);
        sViewsWithIds.put(IdRes.file_path_txt, 11);
    }

    public DocumentDetailBindingImpl(View root, DataBindingComponent bind) {
        this(bind, root, ViewDataBinding.mapBindings(bind,
                root, 12, null, sViewsWithIds));
    }

    private DocumentDetailBindingImpl(DataBindingComponent bind, View root, Object[] objects) {
        // Slot order is not field order: name is slot 1, size 2, time 3, path 4 and icon 5, so a
        // layout change means checking these indices.
        super(
                bind, root,
                (TextView) objects[1], (TextView) objects[4], (TextView) objects[2], (TextView) objects[3]);
        ConstraintLayout cons = (ConstraintLayout) objects[6];
        TextView fileNameTxt = (TextView) objects[8];
        TextView filePathTxt = (TextView) objects[11];
        TextView fileSizeTxt = (TextView) objects[9];
        TextView fileTimeTxt = (TextView) objects[10];
        TextView title = (TextView) objects[7];
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) objects[5];
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.pathText.setTag(null);
        this.sizeText.setTag(null);
        this.timeText.setTag(null);
        this.setRootTag(root);
        this.rootClickListener = new ClickListener(this, 1);
        this.iconClickListener = new ClickListener(this, 2);
        // Overwrites the -1 with bit 4. Because the texts test mask 5, this first pass also writes
        // them, from a documentInfo that is still null.
        this.invalidateAll();
    }

    public final void setDialogState(DialogState dialogState) {
        this.dialogState = dialogState;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.dialogModel);
        super.requestRebind();
    }

    public final void executeBindings() {
        String fileName;
        long lastModified;
        long fileSize;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DocumentInfo documentInfo = this.documentInfo;
        // These are the defaults for a null documentInfo: both texts become null and the size and
        // time formatters receive 0.
        fileSize = 0L;
        String filePath = null;
        fileName = null;
        lastModified = 0L;

        // The info is read only when it changed or everything was invalidated; for example, a
        // stored time of 90 reaches bindFileTime as 90000.
        if ((5L & dirtyFlags) != 0L && documentInfo != null) {
            fileName = documentInfo.getName();
            // time holds MediaStore's DATE_ADDED in seconds; the formatter takes milliseconds.
            lastModified = documentInfo.getTime() * 1000L;
            filePath = documentInfo.getPath();
            fileSize = documentInfo.getSize();
        }

        // Listeners are attached only on a full invalidate, since the listener fields are final
        // and never change.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.iconView.setOnClickListener(this.iconClickListener);
        }

        // With only bit 2 set, 2 & 5 is 0, so no view is touched; with bits 1 and 2 set, 3 & 5 is
        // 1 and the texts are rewritten.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, fileName);
            TextViewBindingAdapter.setText(this.pathText, filePath);
            Analytics.bindFileSize(this.sizeText, fileSize);
            Analytics.bindFileTime(this.timeText, lastModified);
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Routes BR.data to setDocumentInfo and BR.dialogModel to setDialogState. A value of the wrong
     * type throws ClassCastException, and any other id returns false.
     */
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (BR.data == variableId) {
            this.setDocumentInfo((DocumentInfo) variable);
            handled = true;
        } else {
            if (BR.dialogModel != variableId) {
                return false;
            }

            this.setDialogState((DialogState) variable);
            handled = true;
        }

        return handled;
    }

    public final void setDocumentInfo(DocumentInfo documentInfo) {
        this.documentInfo = documentInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both sources, the root layout (1) and the icon (2), dismiss the state's dialog when a
     * DialogState is set and do nothing otherwise.
     */
    @Override
    public final void onClick(int sourceId) {
        DialogState dialogState;
        switch (sourceId) {
            case 1:
                dialogState = this.dialogState;
                if (dialogState != null) {
                    dialogState.dialog.dismiss();
                }
                break;
            case 2:
                dialogState = this.dialogState;
                if (dialogState != null) {
                    dialogState.dialog.dismiss();
                }
                break;
        }
    }
}
