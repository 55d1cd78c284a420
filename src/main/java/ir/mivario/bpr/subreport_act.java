/*
 * Lists the weighings of one material. The material's row comes from the static _materialrow,
 * which report_act sets before starting this activity. The records with that row are fetched in id
 * order and shown as one subreport_rec_cls each.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** One subreport_rec_cls row per weighing of the material that report_act chose. */
public class subreport_act extends B4AActivity {
/**
 * Stays 0 until report_act sets it, so a start without it asks for row 0.
 */
public static int _materialrow = 0;
public PanelWrapper _pnl_list = null;
public static Class<?> getObject() {
return subreport_act.class;
}
public void _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("list_lyr",activityBA);
ResumableSub_Load_List rsub = new ResumableSub_Load_List(this);
rsub.resume(activityBA, null);
}
public static class ResumableSub_Load_List extends BA.ResumableSub {
public ResumableSub_Load_List(ir.mivario.bpr.subreport_act parent) {
this.parent = parent;
}
ir.mivario.bpr.subreport_act parent;
ir.mivario.bpr.sendobject_cls _seo = null;
List _rows = null;
ir.mivario.bpr.subreport_rec_cls _rec = null;
int _h = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
// The row is passed as a parameter rather than joined into the query text.
Common.WaitFor("complete", ba, this, _seo._sendobject(mycode._sqlmap(ba,"SELECT * FROM `records` WHERE `row`=? ORDER BY `id`",new Object[] {_materialrow}).getObject(),"/SqlQuery"));
return;
case 1:
this.state = -1;
if (!(Boolean) result[0]) {
Common.LogImpl("5",_seo._serverresponse,0);
return;
}
_rows = mycode._jsonrows(ba,_seo._serverresponse);
// The list loads only on create, so the panel is not cleared before rows are added.
for (int _i = 0; _i < _rows.getSize(); _i++) {
_rec = new ir.mivario.bpr.subreport_rec_cls();
// Unlike the other lists, the index passed here starts at 0.
_rec._initialize(ba,_i,AbsObjectWrapper.ConvertToWrapper(new Map(), _rows.Get(_i)));
_h = _rec._getpanelheight();
parent._pnl_list.AddView(_rec._getpanel().getObject(),0,_i*_h,Common.PerXToCurrent(100f,ba),_h);
}
}
}
}
}
