package app.paint;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.coloring.databinding.GameDialogBaseBinding;
import app.dialog.ActionClickListener;
import app.dialog.SaveImageClickListener;
import app.model.Page;
import app.ui.BaseBindingFragment;
import app.work.ClickListener;

/**
 * Dialog shown for a finished page; lets the user add a text or a frame to the picture.
 */
public class PaintDoneFragment extends BaseBindingFragment<GameDialogBaseBinding> {

    public static final int DEFAULT_STYLE = 0;

    public Page pageData;


    public FrameDialog paintDialog;

    public DoneListener doneListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must carry a Serializable under "page". It is read before super.onCreate.
        this.pageData = (Page) requireArguments().getSerializable("page");
        super.onCreate(savedInstanceState);

        // One FrameDialog per fragment, shared by the add-text and add-frame buttons.
        paintDialog = new FrameDialog(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listeners and FrameStyleCallback read binding, which onCreateView has set.
        // Posting defers the work until coinIcon has been attached to the window.
        binding.coinIcon.post(new LoadPictureRunnable(this));

        binding.closeButton.setOnClickListener(new ClickListener(this, 1));
        binding.secondaryButton.setOnClickListener(new AddTextButtonListener(this));
        binding.primaryButton.setOnClickListener(new AddFrameButtonListener(this));
        binding.buttonThree.setOnClickListener(new ActionClickListener(this, 1));
        binding.buttonOne.setOnClickListener(new app.dialog.ClickListener(this, 1));
        binding.buttonTwo.setOnClickListener(new SaveImageClickListener(this, 1));
    }

    @Override
    public int getLayoutId() {
        return com.fenmeto.gachagame.R.layout.dialog_paint_done;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart() and makes the window full width with wrap-content height.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface DoneListener {
    }
}
