/*
 * Holds one HTTP request and its outcome. _download or _postbytes sets the link and body, hands
 * the job to httputils2service and returns at once. _success and _response are filled before
 * jobdone is raised on _target.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** The HttpJob module: one request; httputils2service runs it and raises JobDone(job) on the target. */
public class httpjob extends B4AClass.ImplB4AClass {
public String _jobname = "";
public boolean _success = false;
public Object _target = null;
public String _link = "";
// null for a GET
public byte[] _postdata = null;
public String _response = "";
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _url) throws Exception{
_link = _url;
// Cleared so that a reused job sends a GET instead of an earlier body.
_postdata = null;
httputils2service._submitjob(this);
return "";
}
public String  _postbytes(String _url,byte[] _data) throws Exception{
_link = _url;
_postdata = _data;
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return _response;
}
}
