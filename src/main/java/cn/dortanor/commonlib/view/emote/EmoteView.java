/*
 * Grid of emote cells followed by one delete cell, which types into the EditText given by
 * setEditText. Tapping cell i inserts code i+1 at the cursor and adds its image at once; tapping
 * the last cell sends a delete key press to that EditText. Taps are ignored until an EditText is
 * set.
 */
package cn.dortanor.commonlib.view.emote;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * 表情面板: 点击表情在输入框光标处插入 [zemN], 最后一格为删除键
 */
public class EmoteView extends GridView {

    private static final int COLUMNS = 7;
    private EditText editText;

    public EmoteView(Context context) {
        this(context, null);
    }

    public EmoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setSelector(android.R.color.transparent);
        setAdapter(new EmoteAdapter());
        setOnItemClickListener((parent, view, position, id) -> {
            if (editText == null) {
                return;
            }
            // With 30 emotes, positions 0 to 29 insert [zem1] to [zem30] and position 30 is
            // delete.
            if (position == EmoteUtil.count(getContext())) {
                // A down event followed by an up event makes one full key press, so it deletes as
                // the keyboard's delete key would.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                insert(EmoteUtil.code(position + 1));
            }
        });
    }

    /**
     * 表情输入的目标输入框
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void insert(String code) {
        Editable text = editText.getText();
        // A missing selection reports -1, so it falls back to the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max handle a selection made backwards, and any selected range is replaced by the
        // code.
        text.replace(Math.min(start, end), Math.max(start, end), code);
        // Adds the image here as well, so a plain EditText also shows it.
        EmoteUtil.addSpans(getContext(), text, (int) (editText.getTextSize() * 1.3f));
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
     * MeasureSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部行, 由外层决定是否滚动
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class EmoteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for delete.
            return EmoteUtil.count(getContext()) + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                // 44dp cells, so at density 3 a cell is 132px with 26px padding on each side.
                int size = (int) (getResources().getDisplayMetrics().density * 44);
                imageView = new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int padding = size / 5;
                imageView.setPadding(padding, padding, padding, padding);
            }
            if (position == EmoteUtil.count(getContext())) {
                imageView.setImageResource(android.R.drawable.ic_input_delete);
            } else {
                imageView.setImageResource(EmoteUtil.drawableId(getContext(), position + 1));
            }
            return imageView;
        }
    }
}
