/*
 * Serializes any object into a temporary file in the internal cache, reads the bytes back and
 * posts them over HTTP to the server link held in mycode plus a path the caller gives. _initialize
 * must run first: it sets up the BA context, stores the caller and opens the temp file that
 * _sendobject uses. _sendobject returns a resumable-sub wrapper. Its state machine waits for the
 * httpjob's jobdone event, stores the reply text in _serverresponse and finishes with True or
 * False.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class sendobject_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created once per instance. The sub table is static, so reflection over the class
     * runs only for the first instance. class_globals then resets the temp file, caller object and
     * response on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.mivario.bpr.sendobject_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sendobject_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public RandomAccessFile _tempfile = null;
public Object _callerobject = null;
/**
 * Holds the text of the last server reply, set before success is judged, so callers can read it
 * after the resumable sub completes.
 */
public String _serverresponse = "";
public dateutils _dateutils = null;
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
_tempfile = new RandomAccessFile();
_callerobject = new Object();
_serverresponse = "";
return "";
}
public String  _initialize(BA _ba,Object _callerobj) throws Exception{
innerInitialize(_ba);
_callerobject = _callerobj;
// Opens "temp" as writable (ReadOnly is False); the send state machine writes to and reads from
// this same handle.
_tempfile.Initialize(Common.File.getDirInternalCache(),"temp",Common.False);
return "";
}
/**
 * The state machine runs synchronously up to the wait for jobdone, and only then is the wrapper
 * returned for the caller to Wait For.
 */
public Common.ResumableSubWrapper  _sendobject(Object _obj,String _sublink) throws Exception{
ResumableSub_SendObject rsub = new ResumableSub_SendObject(this,_obj,_sublink);
rsub.resume(ba, null);
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SendObject extends BA.ResumableSub {
public ResumableSub_SendObject(ir.mivario.bpr.sendobject_cls parent,Object _obj,String _sublink) {
this.parent = parent;
this._obj = _obj;
this._sublink = _sublink;
}
ir.mivario.bpr.sendobject_cls parent;
Object _obj;
String _sublink;
int _size = 0;
byte[] _data = null;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // States: 0 serializes, 1 and 3 loop over the read, 4 posts and waits, 17 captures the reply,
    // 5 branches on success, 8 checks the text, 10/12/15 return the result, and 16 leads to -1,
    // which ends with null.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
// serialize the object into the temp file, then read it back as bytes
this.state = 1;
// Writes compressed at position 0, so CurrentPosition afterwards is the serialized length; for
// example 300 bytes gives _size 300, a 300-byte buffer and a rewind to 0.
parent._tempfile.WriteObject(_obj,Common.True,0);
_size = (int) (parent._tempfile.CurrentPosition);
_data = new byte[_size];
parent._tempfile.CurrentPosition = 0;
if (true) break;

case 1:
this.state = 4;
// Each pass through state 3 asks for all remaining bytes from the current offset, until the
// position reaches _size.
while (parent._tempfile.CurrentPosition<_size) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
parent._tempfile.ReadBytes(_data,(int) (parent._tempfile.CurrentPosition),(int) (_size-parent._tempfile.CurrentPosition),parent._tempfile.CurrentPosition);
 if (true) break;

case 4:
this.state = 5;
// The upload sends the in-memory _data array, so the file is no longer needed once it has been
// read.
parent._tempfile.Close();
_j = new httpjob();
_j._initialize(ba,"send object",parent);
_j._postbytes(parent._mycode._serverlink+_sublink,_data);
// The job was created with parent as its target and is the sender here, so this sub resumes when
// that job finishes, and result[0] holds the finished job.
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 17;
return;
case 17:
this.state = 5;
_j = (httpjob) result[0];
// The reply text is stored before the success check, so it is also kept for failed jobs.
parent._serverresponse = _j._getstring();
if (true) break;

case 5:
this.state = 16;
// A failed job returns False without inspecting the text.
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
// a response containing "rror" counts as a failure
this.state = 13;
// For example "Error: bad data" returns False and "ok" returns True; the check is case-sensitive
// only on the first letter, which is left out.
if (parent._serverresponse.indexOf("rror")<0) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 12:
this.state = 13;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * No sub is dispatched by name here; the sender is recorded and SubNotFound is returned.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
