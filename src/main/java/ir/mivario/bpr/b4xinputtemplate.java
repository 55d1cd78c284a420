/*
 * Builds, in code, a panel with a title label and one text field, and hands that panel to
 * b4xdialog. It keeps the typed text once the dialog closes with the positive button.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/** The B4XInputTemplate module: a title and a text field that b4xdialog shows. */
public class b4xinputtemplate extends B4AClass.ImplB4AClass {
public PanelWrapper _mbase = null;
public LabelWrapper _lbltitle = null;
public EditTextWrapper _textfield1 = null;
// the text typed, set when the dialog closes with OK
public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_mbase = new PanelWrapper();
_mbase.Initialize(ba,"");
_lbltitle = new LabelWrapper();
_lbltitle.Initialize(ba,"");
_textfield1 = new EditTextWrapper();
_textfield1.Initialize(ba,"");
// The label goes in first and the field second, so the field is child 1 of the panel; -1 and -2
// are Android's match-parent width and wrap-content height.
_mbase.AddView(_lbltitle.getObject(),20,10,-1,-2);
_mbase.AddView(_textfield1.getObject(),20,70,-1,-2);
return "";
}
public PanelWrapper  _getpanel() throws Exception{
// Detaching the panel from any earlier dialog lets the same template be shown again, since Android
// allows a view only one parent.
_mbase.RemoveView();
return _mbase;
}
public String  _dialogclosed(int _result) {
if (_result==anywheresoftware.b4a.objects.B4XViewWrapper.XUI.DialogResponse_Positive) {
// Any other button leaves the stored text as it was.
_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = _textfield1.getText();
}
return "";
}
}
