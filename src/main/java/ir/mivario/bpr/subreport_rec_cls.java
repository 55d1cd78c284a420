/*
 * Builds one row of a report list by loading a layout into a full-screen root panel, copying
 * fields from a map into a material record and writing them to the row's labels. _initialize must
 * run first, because it creates the BA context and runs _class_globals to create the widgets.
 * After that, _getpanel detaches the inner panel so a list can host it, _getmaterial returns the
 * record, and _setrowindex renumbers the label. callSub exposes GETPANEL by name.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class subreport_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it through loadHtSubs
     * and later instances reuse that table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, but the globals reset below runs on
        // every call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.mivario.bpr.subreport_rec_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
  
        }
        // Both branches run _class_globals, which creates new widgets and a new material record.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.mivario.bpr.subreport_rec_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_root = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_row = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmaterial = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_target = null;
/**
 * Zero-based position given by the caller; the displayed row number is derived from it.
 */
public int _rowindex = 0;
public ir.mivario.bpr.mycode._material_ _material = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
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
_pnl_root = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_row = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_target = new anywheresoftware.b4a.objects.LabelWrapper();
_rowindex = 0;
_material = new ir.mivario.bpr.mycode._material_();
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public ir.mivario.bpr.mycode._material_  _getmaterial() throws Exception{
 return _material;}
public int  _getpanelheight() throws Exception{
 // The height comes from the layout, so it is meaningful only after _initialize has loaded it.
 return _pnl_bk.getHeight();}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches the panel from the parent the layout gave it, since a view can have only one parent
// before it is added to a list.
_pnl_bk.RemoveView();
 return _pnl_bk;}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _rowindex_in,anywheresoftware.b4a.objects.collections.Map _materialmap) throws Exception{
innerInitialize(_ba);
_rowindex = _rowindex_in;
_pnl_root.Initialize(ba,"");
// The root is sized to the full screen before LoadLayout, so the layout is placed against that
// size.
_pnl_root.SetLayout(0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_pnl_root.LoadLayout("subreport_rec_lyr",ba);
// The stored row is one-based: index 0 becomes Row 1.
_material.Row = _rowindex_in+1;
_material.materialname = ir.mivario.bpr.mycode._totext(ba,BA.ObjectToString(_materialmap.Get("materialname")));
_material.itemcode = ir.mivario.bpr.mycode._totext(ba,BA.ObjectToString(_materialmap.Get("code")));
_material.target = ir.mivario.bpr.mycode._tonumber(ba,BA.ObjectToString(_materialmap.Get("weight")));
_material.date1 = ir.mivario.bpr.mycode._totext(ba,BA.ObjectToString(_materialmap.Get("shiftdate")));
// The map key is read exactly as spelled here, so the data source must use the same key.
_material.operator = ir.mivario.bpr.mycode._totext(ba,BA.ObjectToString(_materialmap.Get("operaor")));
_material.time1 = ir.mivario.bpr.mycode._totext(ba,BA.ObjectToString(_materialmap.Get("time1")));
_lbldate.setText(BA.ObjectToCharSequence(_material.date1));
_lbltime.setText(BA.ObjectToCharSequence(_material.time1));
_lbl_row.setText(BA.ObjectToCharSequence(_material.Row));
_lblmaterial.setText(BA.ObjectToCharSequence("Material name: "+_material.materialname));
// Shows at least 2 integer digits and exactly 3 decimals with grouping, so 1234.5 becomes
// "1,234.500" and 5 becomes "05.000".
_lbl_target.setText(BA.ObjectToCharSequence("Weight:"+__c.NumberFormat2(_material.target,2,3,3,__c.True)));
return "";
}
public String  _setrowindex(int _rowindex_in) throws Exception{
_rowindex = _rowindex_in;
// The label shows the index exactly as passed, with no +1, and _material.Row is not changed.
_lbl_row.setText(BA.ObjectToCharSequence(_rowindex));
return "";
}
// Dispatches subs invoked by name.
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
// Any name other than GETPANEL returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
