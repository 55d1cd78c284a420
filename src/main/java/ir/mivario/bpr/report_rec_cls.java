/*
 * Builds one row of a report list holding summed figures for one material. `_initialize` loads
 * report_rec_lyr into a full-screen root panel, fills `_material` from aggregate columns in the
 * Map and shows them in labels. `_getpanel` detaches the row panel for the caller's container, and
 * `_getmaterial` exposes the record. A click on the row calls ShowDetails on the object passed in
 * as `_retmdl`, passing the record's row number.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class report_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub table shared by all instances, filled by the first one to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance, then runs class_globals, which resets every field, so
     * `_initialize` must call this before storing its arguments.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.mivario.bpr.report_rec_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", ir.mivario.bpr.report_rec_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlroot = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_row = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmaterial = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_target = null;
public int _row = 0;
/**
 * Receiver of the ShowDetails call; until `_initialize` runs it holds a plain placeholder object.
 */
public Object _ret_mdl = null;
public ir.mivario.bpr.mycode._material_ _material = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcount = null;
public b4a.example.dateutils _dateutils = null;
public ir.mivario.bpr.main _main = null;
public ir.mivario.bpr.subreport_act _subreport_act = null;
public ir.mivario.bpr.setsetverip _setsetverip = null;
public ir.mivario.bpr.report_act _report_act = null;
public ir.mivario.bpr.login_act _login_act = null;
public ir.mivario.bpr.mycode _mycode = null;
public ir.mivario.bpr.selectoperator_act _selectoperator_act = null;
public ir.mivario.bpr.edititem_act _edititem_act = null;
public ir.mivario.bpr.additem_act _additem_act = null;
public ir.mivario.bpr.listmaterial_act _listmaterial_act = null;
public ir.mivario.bpr.adminmenu_act _adminmenu_act = null;
public ir.mivario.bpr.setting_act _setting_act = null;
public ir.mivario.bpr.changepw_act _changepw_act = null;
public ir.mivario.bpr.starter _starter = null;
public ir.mivario.bpr.myintent _myintent = null;
public ir.mivario.bpr.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_pnlroot = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_row = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_target = new anywheresoftware.b4a.objects.LabelWrapper();
_row = 0;
_ret_mdl = new Object();
_material = new ir.mivario.bpr.mycode._material_();
_lblcount = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Returns the field itself, so a caller's changes to it affect this row's record.
 */
public ir.mivario.bpr.mycode._material_  _getmaterial() throws Exception{
return _material;
}
public int  _getpanelheight() throws Exception{
return _pnl_bk.getHeight();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Removes the panel from its current parent, since an Android view may have only one parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _myrow,Object _retmdl,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
innerInitialize(_ba);
_row = _myrow;
_ret_mdl = _retmdl;
_pnlroot.Initialize(ba,"");
// Sizing the root to 100% of the screen lets the layout load against the full screen.
_pnlroot.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_pnlroot.LoadLayout("report_rec_lyr",ba);
_material.Row = (int) (_mycode._tonumber(ba,BA.ObjectToString(_data.Get("row"))));
_material.materialname = _mycode._totext(ba,BA.ObjectToString(_data.Get("materialname")));
_material.itemcode = _mycode._totext(ba,BA.ObjectToString(_data.Get("code")));
// In this class `target` holds the summed weight of the report group, not a target value.
_material.target = _mycode._tonumber(ba,BA.ObjectToString(_data.Get("sum(weight)")));
_material.date1 = _mycode._totext(ba,BA.ObjectToString(_data.Get("shiftdate")));
// The key must be spelled "operaor" to match the incoming column.
_material.operator = _mycode._totext(ba,BA.ObjectToString(_data.Get("operaor")));
// If the converted count text is not a number, parseDouble throws NumberFormatException and no
// label gets set.
_material.count = Double.parseDouble(_mycode._totext(ba,BA.ObjectToString(_data.Get("count(row)"))));
// Shows the raw map value, not the parsed double, for example "Cnt: 12".
_lblcount.setText(BA.ObjectToCharSequence("Cnt: "+BA.ObjectToString(_data.Get("count(row)"))));
// Shows the record's Row from the data, not `_myrow`.
_lbl_row.setText(BA.ObjectToCharSequence(_material.Row));
_lblmaterial.setText(BA.ObjectToCharSequence("Material name: "+_material.materialname));
_lblcode.setText(BA.ObjectToCharSequence("Item Code: "+_material.itemcode));
// NumberFormat2 with at least 3 integer digits, exactly 3 decimals and grouping turns 1234.5 into
// "1,234.500" and 12.5 into "012.500".
_lbl_target.setText(BA.ObjectToCharSequence(" Sum Weight: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_material.target,3,3,3,anywheresoftware.b4a.keywords.Common.True)));
return "";
}
public String  _pnl_bk_click() throws Exception{
 // let the owning module show the details of this row
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_ret_mdl,"ShowDetails",_material.Row);
return "";
}
public String  _setrow(int _myrow) throws Exception{
// Changes only the index and its label, not `_material.Row`.
_row = _myrow;
_lbl_row.setText(BA.ObjectToCharSequence(_row));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch, and any sub other than GETPANEL returns SubNotFound.
BA.senderHolder.set(sender);
 // only GETPANEL is dispatched directly
return BA.fastSubCompare(sub, "GETPANEL") ? _getpanel() : BA.SubDelegator.SubNotFound;}
}
