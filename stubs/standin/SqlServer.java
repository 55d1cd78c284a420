package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the weighing floor's server, on a MariaDB database (tables in schema.sql).
 * GET /ping answers who it is. POST /SqlNonQuery and /SqlQuery take what the app's
 * RandomAccessFile.WriteObject wrote (gzipped Java serialization) of a map with apikey, query and
 * optional args (the values of the query's ? parameters); a non-query answers how many rows
 * changed, a query answers its rows as a JSON array of objects keyed by column label, and a wrong
 * key or a failing statement answers a text with "Error" in it.
 * Settings (system properties): server.host (127.0.0.1), server.port (51042), server.apikey,
 * db.url (jdbc:mariadb://localhost:3306/bpr), db.user (bpr), db.password (bpr).
 */
public class SqlServer {
	public static void main(String[] args) throws IOException {
		start();
	}

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("server.host", "127.0.0.1"),
				Integer.getInteger("server.port", 51042)), 0);
		server.createContext("/ping", x -> reply(x, "Weighing server of Examplecorp"));
		server.createContext("/SqlNonQuery", x -> reply(x, run(x, false)));
		server.createContext("/SqlQuery", x -> reply(x, run(x, true)));
		server.start();
		return server;
	}

	public static Connection connect() throws SQLException {
		Properties p = new Properties();
		p.setProperty("user", System.getProperty("db.user", "bpr"));
		p.setProperty("password", System.getProperty("db.password", "bpr"));
		return new org.mariadb.jdbc.Driver().connect(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/bpr"), p);
	}

	private static String run(HttpExchange x, boolean query) {
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(x.getRequestBody()))) {
			Map<?, ?> m = (Map<?, ?>) in.readObject();
			if (!System.getProperty("server.apikey", "YOUR_API_KEY").equals(m.get("apikey")))
				return "Error: wrong api key";
			try (Connection c = connect(); PreparedStatement st = c.prepareStatement((String) m.get("query"))) {
				List<?> args = (List<?>) m.get("args");
				for (int i = 0; args != null && i < args.size(); i++)
					st.setObject(i + 1, args.get(i));
				if (!query)
					return String.valueOf(st.executeUpdate());
				ResultSet rs = st.executeQuery();
				ResultSetMetaData md = rs.getMetaData();
				StringBuilder json = new StringBuilder("[");
				while (rs.next()) {
					json.append(json.length() > 1 ? ",{" : "{");
					for (int i = 1; i <= md.getColumnCount(); i++)
						json.append(i > 1 ? "," : "").append(json(md.getColumnLabel(i))).append(':').append(json(rs.getObject(i)));
					json.append('}');
				}
				return json.append(']').toString();
			}
		} catch (Exception e) {
			return "Error: " + e.getMessage();
		}
	}

	private static String json(Object v) {
		if (v == null || v instanceof Number)
			return String.valueOf(v);
		return '"' + v.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + '"';
	}

	private static void reply(HttpExchange x, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}
}
