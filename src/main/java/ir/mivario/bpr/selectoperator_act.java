/*
 * Lists operators: _load_list queries the oprators table ordered by id and rebuilds the panel with
 * one rec_oper_cls per operator. It runs on create and again whenever a row calls it after a
 * change, which is why it clears the panel first.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** Operators: one rec_oper_cls row per operator; the rows call load_list back after a change. */
public class selectoperator_act extends B4AActivity {
public PanelWrapper _pnl_list = null;
public static Class<?> getObject() {
return selectoperator_act.class;
}
public void _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("list_lyr",activityBA);
_load_list();
}
/**
 * Public so the rows can start a reload. Each call is a separate request, and whichever answers
 * last leaves the final rows.
 */
public void _load_list() throws Exception{
ResumableSub_Load_List rsub = new ResumableSub_Load_List(this);
rsub.resume(activityBA, null);
}
public static class ResumableSub_Load_List extends BA.ResumableSub {
public ResumableSub_Load_List(ir.mivario.bpr.selectoperator_act parent) {
this.parent = parent;
}
ir.mivario.bpr.selectoperator_act parent;
ir.mivario.bpr.sendobject_cls _seo = null;
List _rows = null;
ir.mivario.bpr.rec_oper_cls _rec = null;
int _h = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
Common.WaitFor("complete", ba, this, _seo._sendobject(mycode._sqlmap(ba,"SELECT * FROM `oprators` ORDER BY `id`",new Object[0]).getObject(),"/SqlQuery"));
return;
case 1:
this.state = -1;
if (!(Boolean) result[0]) {
Common.LogImpl("2",_seo._serverresponse,0);
return;
}
_rows = mycode._jsonrows(ba,_seo._serverresponse);
parent._pnl_list.RemoveAllViews();
for (int _i = 0; _i < _rows.getSize(); _i++) {
_rec = new ir.mivario.bpr.rec_oper_cls();
// Each row gets this activity's class, its operator map, and the activity's own view wrapped as a
// B4XView.
_rec._initialize(ba,selectoperator_act.getObject(),AbsObjectWrapper.ConvertToWrapper(new Map(), _rows.Get(_i)),AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._activity.getObject()));
// The height comes from _getbackpanelheight, and each row sits _i times that height down the
// panel, across the full width.
_h = _rec._getbackpanelheight();
parent._pnl_list.AddView(_rec._getpanel().getObject(),0,_i*_h,Common.PerXToCurrent(100f,ba),_h);
}
}
}
}
}
