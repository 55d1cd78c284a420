/*
 * Builds one list row for a material record. `_initialize` loads the record_lyr layout into a
 * full-screen root panel, copies the Map's fields into `_material` and the labels, and fills the
 * popup menu. `_getpanel` detaches `_pnl_bk` so the caller can place it elsewhere. A click on that
 * panel opens the popup, and `_ac_click` starts the add or edit activity, handing `_material` to
 * the edit activity.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class record_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then always runs class_globals, which rebuilds every
     * wrapper and resets `_row` to 0; `_initialize` therefore calls this before assigning
     * anything.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.mivario.bpr.record_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", ir.mivario.bpr.record_cls.class).invoke(this, new Object[] {null});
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
public anywheresoftware.b4a.objects.LabelWrapper _lbl_renge = null;
public de.amberhome.quickaction.QuickAction3D _quickaction = null;
/**
 * Display index set by `_initialize` and `_setrow`; it does not change `_material.Row`.
 */
public int _row = 0;
/**
 * Filled from the Map in `_initialize`; the same instance is handed to the edit activity.
 */
public ir.mivario.bpr.mycode._material_ _material = null;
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
/**
 * Handler for the "AC" popup events; it chooses by the item's title, not by `_itemid`.
 */
public String  _ac_click(int _index,int _itemid) throws Exception{
// switchObjectToInt gives the position of the matching title, for example "Edit" gives 1; a title
// matching none of the three gives no case, so nothing happens.
switch (BA.switchObjectToInt(_quickaction.GetActionItem(_index).getTitle(),"Add","Edit","Delete")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_additem_act.getObject());
 break; }
case 1: {
// Set before StartActivity so the edit activity can read the chosen record once it starts.
_edititem_act._selectedmaterial = _material;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_edititem_act.getObject());
 break; }
case 2: {
 // only the admin user may delete
if ((_mycode._currentuser).Name.equals("admin")) { 
 }else {
// Any user whose name is not "admin" gets a long toast instead.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Access Denide."),anywheresoftware.b4a.keywords.Common.True);
 }
 break; }
}
return "";
}
public String  _ac_dismiss() throws Exception{
return "";
}
/**
 * Gives the view fields fresh, not yet initialized wrappers; until this runs they are null.
 */
public String  _class_globals() throws Exception{
_pnlroot = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_row = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_target = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_renge = new anywheresoftware.b4a.objects.LabelWrapper();
_quickaction = new de.amberhome.quickaction.QuickAction3D();
_row = 0;
_material = new ir.mivario.bpr.mycode._material_();
return "";
}
/**
 * Height of the row panel as the loaded layout sized it.
 */
public int  _getpanelheight() throws Exception{
return _pnl_bk.getHeight();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches the panel from its current parent, because an Android view can have only one parent and
// the caller adds it to its own container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _myrow,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
innerInitialize(_ba);
de.amberhome.quickaction.ActionItem _item = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icn = null;
int _i = 0;
String _iconname = "";
String _menutitle = "";
_row = _myrow;
_pnlroot.Initialize(ba,"");
// The root is sized to 100% of the screen width and height before the layout loads, so the layout
// is laid out against the full screen.
_pnlroot.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_pnlroot.LoadLayout("record_lyr",ba);
// The "AC" prefix ties the popup's events to `_ac_click` and `_ac_dismiss`.
_quickaction.Initialize(ba,"AC",1);
_lbl_row.setText(BA.ObjectToCharSequence(_row));
 // build the popup menu; only the Add and Edit items are added
// i takes only the values 0 and 1, and each item's id equals i.
for (_i = 0; _i <= 1; _i++) {
_item = new de.amberhome.quickaction.ActionItem();
_icn = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_iconname = "";
_menutitle = "";
switch (_i) {
case 0: {
_iconname = "add-icon-3.png";
_menutitle = "Add";
 break; }
case 1: {
_iconname = "menu_eraser.png";
_menutitle = "Edit";
 break; }
case 2: {
_iconname = "menu_cancel.png";
_menutitle = "Delete";
 break; }
}
// Each icon is loaded by file name from the app's assets folder.
_icn.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iconname).getObject());
// The id is the loop index, but `_ac_click` routes only by the title given here.
_item.Initialize(_i,_menutitle,_icn.getObject());
_item.setSelected(anywheresoftware.b4a.keywords.Common.True);
_quickaction.AddActionItem(_item);
 }
// Each map key must match the incoming data exactly, including "telorance" and "timestop", which
// feed `telorace` and `timesleep`.
_material.Row = (int) (_mycode._tonumber(ba,BA.ObjectToString(_data.Get("row"))));
_material.materialname = _mycode._totext(ba,BA.ObjectToString(_data.Get("materialname")));
_material.itemcode = _mycode._totext(ba,BA.ObjectToString(_data.Get("code")));
_material.target = _mycode._tonumber(ba,BA.ObjectToString(_data.Get("target")));
_material.unit = _mycode._totext(ba,BA.ObjectToString(_data.Get("unit")));
_material.telorace = _mycode._tonumber(ba,BA.ObjectToString(_data.Get("telorance")));
_material.timesleep = _mycode._tonumber(ba,BA.ObjectToString(_data.Get("timestop")));
// Overwrites the text set from `_row` above with the map's "row" value, so the label and `_row`
// can differ.
_lbl_row.setText(BA.ObjectToCharSequence(_data.Get("row")));
_lblmaterial.setText(BA.ObjectToCharSequence(_data.Get("materialname")));
_lblcode.setText(BA.ObjectToCharSequence(_data.Get("code")));
// Target and unit are joined with no space, for example "500" and "kg" show as "500kg".
_lbl_target.setText(BA.ObjectToCharSequence(BA.ObjectToString(_data.Get("target"))+BA.ObjectToString(_data.Get("unit"))));
// The tolerance always gets " gr" appended, for example "5" shows as "5 gr".
_lbl_renge.setText(BA.ObjectToCharSequence(BA.ObjectToString(_data.Get("telorance"))+" gr"));
return "";
}
public String  _pnl_bk_click() throws Exception{
// The popup is anchored to the view that raised the click.
_quickaction.Show((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
return "";
}
public String  _setrow(int _myrow) throws Exception{
// Updates only the index and its label; the record's own Row stays as loaded.
_row = _myrow;
_lbl_row.setText(BA.ObjectToCharSequence(_row));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so Sender inside the called sub sees this caller; any name other than
// GETPANEL returns SubNotFound.
BA.senderHolder.set(sender);
 // only GETPANEL is dispatched directly
return BA.fastSubCompare(sub, "GETPANEL") ? _getpanel() : BA.SubDelegator.SubNotFound;}
}
