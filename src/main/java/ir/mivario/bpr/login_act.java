/*
 * Checks the typed user name and password by sending a parameterised SELECT on users to the
 * server. A matching row makes its name the current user and opens the admin menu; anything else
 * shows a toast.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** Login: the user name and password are checked against the server's users. */
public class login_act extends B4AActivity {
public EditTextWrapper _txt_user = null;
public EditTextWrapper _txt_password = null;
public static Class<?> getObject() {
return login_act.class;
}
public void _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("login_lyr",activityBA);
}
public void _btn_login_click() throws Exception{
ResumableSub_btn_login_Click rsub = new ResumableSub_btn_login_Click(this);
rsub.resume(activityBA, null);
}
public static class ResumableSub_btn_login_Click extends BA.ResumableSub {
public ResumableSub_btn_login_Click(ir.mivario.bpr.login_act parent) {
this.parent = parent;
}
ir.mivario.bpr.login_act parent;
String _user = "";
ir.mivario.bpr.sendobject_cls _seo = null;
List _rows = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = -1;
// Only the user name is trimmed; the password is sent exactly as typed. An empty name stops here
// with a toast and sends no request.
_user = parent._txt_user.getText().trim();
if (_user.length()==0) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Please enter the user name."),Common.True);
return;
}
_seo = new ir.mivario.bpr.sendobject_cls();
_seo._initialize(ba,parent);
Common.WaitFor("complete", ba, this, _seo._sendobject(mycode._sqlmap(ba,"SELECT `name` FROM `users` WHERE `name`=? AND `password`=?",new Object[] {_user,parent._txt_password.getText()}).getObject(),"/SqlQuery"));
// Set after the wait is registered but before returning, so the resume carrying the result lands
// in case 1.
this.state = 1;
return;
case 1:
this.state = -1;
if ((Boolean) result[0]) {
_rows = mycode._jsonrows(ba,_seo._serverresponse);
if (_rows.getSize()>0) {
// The name stored is the one the server returned in the first matching row.
mycode._currentuser.Name = BA.ObjectToString(AbsObjectWrapper.ConvertToWrapper(new Map(), _rows.Get(0)).Get("name"));
Common.StartActivity(ba,adminmenu_act.getObject());
return;
}
} else {
Common.LogImpl("1",_seo._serverresponse,0);
}
// Reached both when the query succeeded with no rows and when it failed, so a server failure also
// shows this message.
Common.ToastMessageShow(BA.ObjectToCharSequence("Wrong user name or password."),Common.True);
}
}
}
}
