/*
 * Shows a b4xinputtemplate inside a native AlertDialog and lets the caller wait for the button
 * press. The method builds the dialog from the title field and the template's panel, and adds one
 * button per non-empty text. It returns a ResumableSubWrapper around a sub that the click listener
 * completes.
 */
package ir.mivario.bpr;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The B4XDialog module: shows a template over the root view with up to three buttons (an empty
 * text is no button) and completes with the XUI response of the button pressed.
 */
public class b4xdialog extends B4AClass.ImplB4AClass {
public B4XViewWrapper _root = null;
// the dialog's title
public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = "";
public String  _initialize(BA _ba,B4XViewWrapper _rootview) throws Exception{
ba = _ba;
_root = _rootview;
return "";
}
public Common.ResumableSubWrapper  _vvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(final b4xinputtemplate _template,String _yes,String _no,String _cancel) throws Exception{
final BA.ResumableSub rsub = new BA.ResumableSub() {
@Override
public void resume(BA ba, Object[] result) {
}
};
// The template is told first so it can keep the typed text before the waiting caller resumes and
// reads it; the button code is passed on unchanged as the result.
DialogInterface.OnClickListener _closed = (d, _response) -> {
_template._dialogclosed(_response);
Common.ReturnFromResumableSub(rsub,_response);
};
AlertDialog.Builder _b = new AlertDialog.Builder(_root.getObject().getContext());
// The dialog is not cancelable, so Back and outside taps do not dismiss it, and the caller resumes
// only through a button.
_b.setTitle(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2).setView(_template._getpanel().getObject()).setCancelable(false);
if (_yes.length()>0) _b.setPositiveButton(_yes,_closed);
if (_no.length()>0) _b.setNegativeButton(_no,_closed);
if (_cancel.length()>0) _b.setNeutralButton(_cancel,_closed);
_b.show();
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
}
