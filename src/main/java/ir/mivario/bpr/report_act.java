/*
 * Report screen: on create it asks the server for the weighings grouped by material, with their
 * summed weight and count. It adds one report_rec_cls row per group. _showdetails opens
 * subreport_act for one material's row.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** Report: one report_rec_cls row per material with its weighings summed; a row shows its weighings. */
public class report_act extends B4AActivity {
public PanelWrapper _pnl_list = null;
public static Class<?> getObject() {
return report_act.class;
}
public void _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("list_lyr",activityBA);
ResumableSub_Load_List rsub = new ResumableSub_Load_List(this);
rsub.resume(activityBA, null);
}
public void _showdetails(int _row) throws Exception{
// The static has to be written before the start, because subreport_act reads it when its create
// runs.
subreport_act._materialrow = _row;
Common.StartActivity(activityBA,subreport_act.getObject());
}
public static class ResumableSub_Load_List extends BA.ResumableSub {
public ResumableSub_Load_List(ir.mivario.bpr.report_act parent) {
this.parent = parent;
}
ir.mivario.bpr.report_act parent;
ir.mivario.bpr.sendobject_cls _seo = null;
List _rows = null;
ir.mivario.bpr.report_rec_cls _rec = null;
int _h = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
// the labels sum(weight) and count(row) are the keys that report_rec_cls reads
Common.WaitFor("complete", ba, this, _seo._sendobject(mycode._sqlmap(ba,"SELECT `row`, `materialname`, `code`, sum(weight), count(row) FROM `records` GROUP BY `row`, `materialname`, `code` ORDER BY `row`",new Object[0]).getObject(),"/SqlQuery"));
return;
case 1:
this.state = -1;
if (!(Boolean) result[0]) {
Common.LogImpl("4",_seo._serverresponse,0);
return;
}
_rows = mycode._jsonrows(ba,_seo._serverresponse);
// The list loads only once per create, so the panel is not cleared first. In the test data the
// first material's 1000.25 and 234.25 show as a sum of 1,234.500 with a count of 2.
for (int _i = 0; _i < _rows.getSize(); _i++) {
_rec = new ir.mivario.bpr.report_rec_cls();
// Rows are numbered from 1 and receive this activity's class along with their map.
_rec._initialize(ba,_i+1,report_act.getObject(),AbsObjectWrapper.ConvertToWrapper(new Map(), _rows.Get(_i)));
_h = _rec._getpanelheight();
parent._pnl_list.AddView(_rec._getpanel().getObject(),0,_i*_h,Common.PerXToCurrent(100f,ba),_h);
}
}
}
}
}
