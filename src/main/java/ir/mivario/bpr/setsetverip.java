/*
 * Android service that looks for the server on the device's local Wi-Fi subnet. On start it loads
 * the saved settings, takes the Wi-Fi address and sends an HTTP ping job to each host .1 to .254
 * on a fixed port; every finished job is delivered to the static _jobdone. A reply that contains a
 * marker string becomes the server link, is saved to setting.dat and makes main run showLogin.
 * processBA is static and shared across instances, and mostCurrent points at the live instance
 * that the static subs use.
 */
package ir.mivario.bpr;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class setsetverip extends  Service{
	/**
	 * Starts the service from a broadcast and passes the received intent along as
	 * "b4a_internal_intent", so that start handling can use it.
	 */
	public static class setsetverip_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (setsetverip) OnReceive **");
			Intent in = new Intent(context, setsetverip.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    static setsetverip mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return setsetverip.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built once per process. main's process globals are initialized and the sub
        // table is loaded before any event can be raised.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.mivario.bpr", "ir.mivario.bpr.setsetverip");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.mivario.bpr.setsetverip", processBA, _service, Common.Density);
		}
        // If the starter is not ready, service_create is raised later by the runnable queued in
        // onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (setsetverip) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the start cannot run yet, the queued runnable raises service_create and then
    	// handles the start, so create always comes before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (setsetverip) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means that if the system kills the service, it is not restarted without
		// a new start request.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (setsetverip) Start **");
    	// service_start receives an IntentWrapper only when the sub takes a parameter; if the sub
    	// is missing, the start is skipped without error.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        if (true) {
            BA.LogInfo("** Service (setsetverip) Destroy **");
		    processBA.raiseEvent(null, "service_destroy");
            processBA.service = null;
		    mostCurrent = null;
		    processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
        }
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public Common __c = null;
public dateutils _dateutils = null;
public ir.mivario.bpr.main _main = null;
public ir.mivario.bpr.subreport_act _subreport_act = null;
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
public static String  _jobdone(httpjob _j) throws Exception{
if (_j._success) { 
if (_j._getstring().indexOf("Examplecorp")>-1) { 
// the job name is the link that answered the ping
mostCurrent._mycode._serverlink = _j._jobname;
// _serverip holds the subnet prefix computed in _scannetwork, not a full host address, and it is
// stored under "ServerIP".
mostCurrent._mycode._savestring(processBA,"setting.dat","ServerIP",mostCurrent._mycode._serverip);
mostCurrent._mycode._savestring(processBA,"setting.dat","link",mostCurrent._mycode._serverlink);
Common.LogImpl("521495815","sever link="+mostCurrent._mycode._serverlink,0);
Common.CallSubNew(processBA,mostCurrent._main.getObject(),"showLogin");
 }
 }
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// The scan runs in full on every service start.
mostCurrent._service.StopAutomaticForeground();
_scannetwork();
return "";
}
public static String  _scannetwork() throws Exception{
SocketWrapper.ServerSocketWrapper _ss = null;
httpjob _j = null;
String _link = "";
// The loaded IP is replaced by the prefix when a Wi-Fi address exists, while the loaded link stays
// until a host answers.
try { mostCurrent._mycode._serverip = mostCurrent._mycode._loadstring(processBA,"setting.dat","ServerIP","");
mostCurrent._mycode._serverlink = mostCurrent._mycode._loadstring(processBA,"setting.dat","link","");
Common.LogImpl("521430276","1="+mostCurrent._mycode._serverlink,0);
// The server socket is used only to query the Wi-Fi address and is closed once all jobs are sent.
_ss = new SocketWrapper.ServerSocketWrapper();
_ss.Initialize(processBA,24053,"");
Common.LogImpl("521430280","Ip address: "+_ss.GetMyWifiIP(),0);
if (_ss.GetMyWifiIP().equals("127.0.0.1")) { 
Common.Msgbox(BA.ObjectToCharSequence("Device not connected to local network"),BA.ObjectToCharSequence(""),processBA);
 }else {
Common.LogImpl("521430284","Device address: "+_ss.GetMyWifiIP(),0);
mostCurrent._mycode._serverip = _ss.GetMyWifiIP();
// keep only the network prefix, e.g. "a.b.c."
mostCurrent._mycode._serverip = mostCurrent._mycode._serverip.substring(0,mostCurrent._mycode._serverip.lastIndexOf("."))+".";
// send a ping request to each host address on the subnet
for (int _i = 1; _i <= 254; _i++) {
_link = "Http://"+mostCurrent._mycode._serverip+BA.NumberToString(_i)+":51042";
_j = new httpjob();
_j._initialize(processBA,_link,setsetverip.getObject());
_j._download(_link+"/ping");
 }
 }
_ss.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Msgbox(BA.ObjectToCharSequence("Device not connected to local network"),BA.ObjectToCharSequence(""),processBA);
Common.LogImpl("521430297",BA.ObjectToString(Common.LastException(processBA)),0);
 }
return "";
}
}
