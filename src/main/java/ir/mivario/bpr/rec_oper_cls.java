/*
 * Represents one operator row in a list: `_initialize` takes a record map, loads the
 * "rec_oper_lyr" layout, fills the id, name and active labels, and builds a three-item
 * quick-action menu. Tapping the back panel opens that menu. `_ac_click` routes the chosen title
 * to `_active_operator`, `_edit_operatorname` or `_add_operatorname`. Each of these builds SQL
 * text, posts it with an api key to "/SqlNonQuery" through `sendobject_cls`, and waits for its
 * boolean "complete" result. On success each asks `_ret_mdl` to run "load_list". `_initialize`
 * must run first, because it creates `ba` and resets every field.
 */
package ir.mivario.bpr;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import de.amberhome.quickaction.ActionItem;
import de.amberhome.quickaction.QuickAction3D;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implementing SubDelegator lets callers reach `_getpanel` by name through `callSub`.
 */
public class rec_oper_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by all instances: the first instance fills it through `loadHtSubs`, and later instances
 * reuse it when building their BA.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public b4xdialog _dialog = null;
public B4XViewWrapper.XUI _xui = null;
public b4xinputtemplate _inputtemplate = null;
public PanelWrapper _mainpanel = null;
public PanelWrapper _pnl_bk = null;
public QuickAction3D _quickaction = null;
/**
 * Row id taken from the record; it is the WHERE target of the activate and rename statements.
 */
public int _operatorid = 0;
public int _active = 0;
public String _operatorname = "";
/**
 * Object whose "load_list" sub is called after a successful write, so the list can refresh.
 */
public Object _ret_mdl = null;
public LabelWrapper _lbl_id = null;
public LabelWrapper _lbl_name = null;
public LabelWrapper _lbl_active = null;
public dateutils _dateutils = null;
public main _main = null;
public subreport_act _subreport_act = null;
public setsetverip _setsetverip = null;
public report_act _report_act = null;
public login_act _login_act = null;
public mycode _mycode = null;
public selectoperator_act _selectoperator_act = null;
public edititem_act _edititem_act = null;
public additem_act _additem_act = null;
public listmaterial_act _listmaterial_act = null;
public adminmenu_act _adminmenu_act = null;
public setting_act _setting_act = null;
public changepw_act _changepw_act = null;
public starter _starter = null;
public myintent _myintent = null;
public httputils2service _httputils2service = null;

	/**
	 * Builds this instance's BA only once, then runs `_class_globals`, which resets every field;
	 * anything assigned before this call would be lost.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "ir.mivario.bpr.rec_oper_cls");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ir.mivario.bpr.rec_oper_cls.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Example: O'Neil becomes O''Neil, and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public void _complete(int result) throws Exception{
	}
	public String _ac_dismiss() throws Exception{
		return "";
	}
	/**
	 * Returns as soon as the first request is waiting; the remaining steps run when the server
	 * result arrives.
	 */
	public void _active_operator() throws Exception{
ResumableSub_ACTIVE_OPERATOR rsub = new ResumableSub_ACTIVE_OPERATOR(this);
rsub.resume(ba, null);
	}
/**
 * Two statements run in sequence: first every operator is cleared to inactive, then only this id
 * is set active. A failed first step is only logged and the second still runs. The list refreshes
 * only if the second step succeeds.
 */
public static class ResumableSub_ACTIVE_OPERATOR extends BA.ResumableSub {
public ResumableSub_ACTIVE_OPERATOR(ir.mivario.bpr.rec_oper_cls parent) {
this.parent = parent;
}
ir.mivario.bpr.rec_oper_cls parent;
Map _m = null;
String _s = "";
ir.mivario.bpr.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The progress dialog stays up across both requests and is hidden in state 12 whichever branch
// ran.
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Please Wait..."));
_m = new Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// Deactivate all operators first
_s = "UPDATE `oprators` SET `Active`=0";
_m.Put("query",_s);
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
// Suspends here; the "complete" event re-enters at state 13 with the boolean success flag in
// `result[0]`.
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 13;
return;
case 13:
//C
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
if (true) break;

case 5:
//C
this.state = 6;
parent.__c.LogImpl("524772622",_seo._serverresponse,0);
if (true) break;

case 6:
//C
this.state = 7;
_m = new Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// Example: with `_operatorid` 7 this sends "UPDATE `oprators` SET `Active`=1 WHERE id=7".
_s = "UPDATE `oprators` SET `Active`=1 WHERE id="+BA.NumberToString(parent._operatorid);
_m.Put("query",_s);
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 14;
return;
case 14:
//C
this.state = 7;
_res = (Boolean) result[0];
if (true) break;

case 7:
//if
this.state = 12;
if (_res) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
if (true) break;

case 11:
//C
this.state = 12;
parent.__c.LogImpl("524772636",_seo._serverresponse,0);
if (true) break;

case 12:
//C
this.state = -1;
parent.__c.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Raised by the quick action created with the "AC" prefix; `_position` picks the item, and its
 * title decides the branch.
 */
public void  _ac_click(int _position,int _actionitemid) throws Exception{
ResumableSub_AC_Click rsub = new ResumableSub_AC_Click(this,_position,_actionitemid);
rsub.resume(ba, null);
}
public static class ResumableSub_AC_Click extends BA.ResumableSub {
public ResumableSub_AC_Click(ir.mivario.bpr.rec_oper_cls parent,int _position,int _actionitemid) {
this.parent = parent;
this._position = _position;
this._actionitemid = _actionitemid;
}
ir.mivario.bpr.rec_oper_cls parent;
int _position;
int _actionitemid;
ActionItem _action = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_action = parent._quickaction.GetActionItem(_position);
if (true) break;

case 1:
//select
this.state = 22;
// Titles map to 0, 1 or 2 in the order "Active", "Edit", "Add"; any other title leaves state 22
// set and the sub ends doing nothing.
switch (BA.switchObjectToInt(_action.getTitle(),"Active","Edit","Add")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 22;
parent._active_operator();
 if (true) break;

case 5:
//C
this.state = 6;
// The same input template serves both Edit and Add; only this field and the label text are set per
// branch.
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = "Edit";
parent._inputtemplate._lbltitle.setText(BA.ObjectToCharSequence("Operator name :"));
// Shows the template with OK and CANCEL and an empty middle button, then resumes at state 23 with
// the integer response.
parent.__c.WaitFor("complete", ba, this, parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(parent._inputtemplate,"OK","","CANCEL"));
this.state = 23;
return;
case 23:
//C
this.state = 6;
_result = (Integer) result[0];
if (true) break;

case 6:
//if
this.state = 9;
// Any response other than positive skips to state 9 and ends without a request.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 9;
// The typed text is read from the template field and passed on for the name-length check and the
// update.
parent._edit_operatorname(parent._inputtemplate._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2);
 if (true) break;

case 9:
//C
this.state = 22;
 if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 21;
// Only the admin user may add operators
if ((parent._mycode._currentuser.Name).equals("admin")) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
//C
this.state = 15;
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = "New";
parent._inputtemplate._lbltitle.setText(BA.ObjectToCharSequence("Operator name :"));
parent.__c.WaitFor("complete", ba, this, parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(parent._inputtemplate,"OK","","CANCEL"));
this.state = 24;
return;
case 24:
//C
this.state = 15;
_result = (Integer) result[0];
if (true) break;

case 15:
//if
this.state = 18;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
parent._add_operatorname(parent._inputtemplate._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2);
 if (true) break;

case 18:
//C
this.state = 21;
 if (true) break;

case 20:
//C
this.state = 21;
// Non-admin users get only this long toast; no dialog is shown.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Access Denide."),parent.__c.True);
 if (true) break;

case 21:
//C
this.state = 22;
 if (true) break;

case 22:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Unlike the edit path, there is no length check and no progress dialog; the new row starts with
 * shift 'A' and Active 0.
 */
public void  _add_operatorname(String _name) throws Exception{
ResumableSub_Add_OPERATORName rsub = new ResumableSub_Add_OPERATORName(this,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_Add_OPERATORName extends BA.ResumableSub {
public ResumableSub_Add_OPERATORName(ir.mivario.bpr.rec_oper_cls parent,String _name) {
this.parent = parent;
this._name = _name;
}
ir.mivario.bpr.rec_oper_cls parent;
String _name;
Map _m = null;
String _s = "";
ir.mivario.bpr.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_m = new Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// Example: the name O'Neil yields "VALUES ('O''Neil','A',0)".
_s = "INSERT INTO `oprators`(`opratorname`, `shift`, `Active`) VALUES ('"+escapeSql(_name)+"','A',0)";
_m.Put("query",_s);
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// Short toast, then the list reload; on failure only the server response is logged.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Save New Item..."),parent.__c.False);
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 5:
//C
this.state = 6;
parent.__c.LogImpl("524903694",_seo._serverresponse,0);
 if (true) break;

case 6:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Renames the operator whose id is `_operatorid`, after requiring at least three characters.
 */
public void  _edit_operatorname(String _name) throws Exception{
ResumableSub_Edit_OPERATORName rsub = new ResumableSub_Edit_OPERATORName(this,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_Edit_OPERATORName extends BA.ResumableSub {
public ResumableSub_Edit_OPERATORName(ir.mivario.bpr.rec_oper_cls parent,String _name) {
this.parent = parent;
this._name = _name;
}
ir.mivario.bpr.rec_oper_cls parent;
String _name;
Map _m = null;
String _s = "";
ir.mivario.bpr.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Example: "ab" has length 2, so the toast is shown and no request is sent.
if (_name.length()<3) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Please Enter Operator Name."),parent.__c.True);
// Returning here with no pending wait means nothing resumes this sub, so it ends before the
// progress dialog appears.
return;

case 4:
//C
this.state = 5;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Please Wait..."));
_m = new Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// Example: the name Ali with id 4 gives "UPDATE `oprators` SET `opratorname`='Ali' WHERE id=4".
_s = "UPDATE `oprators` SET `opratorname`='"+escapeSql(_name)+"' WHERE id="+BA.NumberToString(parent._operatorid);
_m.Put("query",_s);
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 11;
return;
case 11:
//C
this.state = 5;
_res = (Boolean) result[0];
if (true) break;

case 5:
//if
this.state = 10;
if (_res) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
//C
this.state = 10;
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 9:
//C
this.state = 10;
parent.__c.LogImpl("524838161",_seo._serverresponse,0);
 if (true) break;

case 10:
//C
this.state = -1;
// The progress dialog is hidden on both success and failure, since both branches lead to state 10.
parent.__c.ProgressDialogHide();
if (true) break;

            }
        }
    }
}
/**
 * Default values; `_ret_mdl` is replaced right after this runs, inside `_initialize`.
 */
public String  _class_globals() throws Exception{
_dialog = new b4xdialog();
_xui = new B4XViewWrapper.XUI();
_inputtemplate = new b4xinputtemplate();
_mainpanel = new PanelWrapper();
_pnl_bk = new PanelWrapper();
_quickaction = new QuickAction3D();
_operatorid = 0;
_active = 0;
_operatorname = "";
_ret_mdl = new Object();
_lbl_id = new LabelWrapper();
_lbl_name = new LabelWrapper();
_lbl_active = new LabelWrapper();
return "";
}
public int  _getbackpanelheight() throws Exception{
return _pnl_bk.getHeight();
}
public PanelWrapper  _getpanel() throws Exception{
// Detaches the back panel from any current parent so the caller can add it to its own container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * `innerInitialize` must run first, because it creates `ba` and resets the fields that the
 * following lines then set.
 */
public String  _initialize(BA _ba,Object _ret_mdl,Map _rs,B4XViewWrapper _root) throws Exception{
innerInitialize(_ba);
this._ret_mdl = _ret_mdl;
_mainpanel.Initialize(ba,"");
// Sizes the main panel to the full screen width and height before the layout loads into it.
_mainpanel.SetLayout(0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_mainpanel.LoadLayout("rec_oper_lyr",ba);
// The "AC" prefix is what routes menu events to `_ac_click` and `_ac_dismiss`.
_quickaction.Initialize(ba,"AC",1);
_dialog._initialize(ba,_root);
_inputtemplate._initialize(ba);
// Builds items with ids 0 to 2, each with an asset icon. Their titles are the strings `_ac_click`
// switches on, so a renamed title must be changed in both places.
for (int _i = 0; _i <= 2; _i++) {
ActionItem _action = new ActionItem();
String _item;
String _ttl;
BitmapDrawable _b = new BitmapDrawable();
switch (_i) {
case 0:
_item = "menu_up_arrow.png";
_ttl = "Active";
 break;
case 1:
_item = "menu_eraser.png";
_ttl = "Edit";
 break;
case 2:
_item = "add-icon-3.png";
_ttl = "Add";
 break;
// Unreachable for `_i` in 0..2; it only keeps both strings assigned.
default:
_item = "";
_ttl = "";
 break;
}
_b.Initialize(Common.LoadBitmap(File.getDirAssets(),_item).getObject());
_action.Initialize(_i,_ttl,_b.getObject());
_action.setSelected(true);
_quickaction.AddActionItem(_action);
}
// Reads the "id", "opratorname" and "active" keys of the record, converting them through `mycode`.
_operatorid = (int) (_mycode._tonumber(ba,BA.ObjectToString(_rs.Get("id"))));
_operatorname = _mycode._totext(ba,BA.ObjectToString(_rs.Get("opratorname")));
_active = (int) (_mycode._tonumber(ba,BA.ObjectToString(_rs.Get("active"))));
_lbl_id.setText(BA.ObjectToCharSequence(_operatorid));
_lbl_name.setText(BA.ObjectToCharSequence(_operatorname));
// Only an active value of exactly 1 shows green "Active"; any other value shows the transparent
// "don't Active" state.
if (_active==1) { 
_lbl_active.setText(BA.ObjectToCharSequence("Active"));
_lbl_active.setColor(Colors.Green);
 }else {
_lbl_active.setText(BA.ObjectToCharSequence("don't Active"));
_lbl_active.setColor(Colors.Transparent);
 }
return "";
}
public String  _pnl_bk_click() throws Exception{
// Anchors the menu on the view that raised the click, taken from Sender.
_quickaction.Show((View)(Common.Sender(ba)));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "GETPANEL") ? _getpanel() : BA.SubDelegator.SubNotFound;
}
}
