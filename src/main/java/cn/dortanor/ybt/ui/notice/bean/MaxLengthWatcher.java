/*
 * Caps an EditText at maxLen characters by cutting longer text back to its first maxLen characters
 * and keeping the cursor within the new end. It can also show the count as "used/max" in a
 * TextView.
 */
package cn.dortanor.ybt.ui.notice.bean;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.dortanor.ybt.util.EmojiFilter;

public class MaxLengthWatcher implements TextWatcher{
	  private int maxLen=0;
	  private EditText editText=null;
	  private TextView textView=null;
	  public MaxLengthWatcher(int maxLen,EditText editText,TextView textView){
		  this.maxLen=maxLen;
		  this.textView=textView;
		  this.editText=editText;
	  }
	  @Override
	  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		  
	  }
	  @Override
	  public void onTextChanged(CharSequence s, int start, int before, int count) {
		  Editable editable=editText.getText();
		  int len=editable.length();
		  EmojiFilter.filterEmoji2(editable.toString());//过滤表情
		  // Truncating calls setText, which fires this watcher again; that second pass sees length
		  // maxLen, skips this branch and only refreshes the counter.
		  if (len > maxLen) {
			  int selEndIndex = Selection.getSelectionEnd(editable);  
			  String str = editable.toString();   
			  //截取新字符串   
			  String newStr = str.substring(0,maxLen);  
			  editText.setText(newStr);   
			  editable = editText.getText();
			  //新字符串的长度   
			  int newLen = editable.length();   
			  //旧光标位置超过字符串长度   
			  if(selEndIndex>newLen){   
				  selEndIndex = editable.length();   
			  } 
			  //设置新光标所在的位置  
			  Selection.setSelection(editable, selEndIndex);   
		  } 
		  if(textView!=null){
			  // The count is clamped, so 12 characters against a limit of 10 shows "10/10" rather
			  // than "12/10".
			  String str=String.format("%d/%d",len>=maxLen?maxLen:len,maxLen);
			  textView.setText(str);
		  }
	  }  
	  @Override
	  public void afterTextChanged(Editable s) {
		  
	  }
}
