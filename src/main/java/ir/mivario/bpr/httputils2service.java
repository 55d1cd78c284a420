/*
 * Runs each job on a shared pool of eight threads, so up to eight requests proceed together and
 * further ones wait in a queue. The result is written into the job, and jobdone is posted to the
 * main thread, where event code may touch views.
 */
package ir.mivario.bpr;

import anywheresoftware.b4a.BA;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HttpUtils2 module: runs each job's request off the main thread, then raises JobDone(job) on the main thread. */
public class httputils2service {
private static final ExecutorService _pool = Executors.newFixedThreadPool(8);
public static String  _submitjob(final httpjob _job) throws Exception{
_pool.execute(() -> {
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_job._link).openConnection();
_c.setConnectTimeout(5000);
_c.setReadTimeout(30000);
if (_job._postdata != null) {
// Enabling output makes HttpURLConnection send a POST carrying the body.
_c.setDoOutput(true);
_c.getOutputStream().write(_job._postdata);
}
// HttpURLConnection throws here for status codes of 400 or more, so those count as failures and
// leave _response as it was.
_job._response = new String(_c.getInputStream().readAllBytes(),StandardCharsets.UTF_8);
_job._success = true;
} catch (Exception e) {
_job._success = false;
}
BA.post(() -> BA.of(_job._target).raiseEvent(_job,"jobdone",_job));
});
return "";
}
}
