// Stand-in for the host's alarm service: it keeps the records routed to it.
package javax.baja.alarm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmService
  extends BComponent
{
  public void route(BAlarmRecord record) { records.add(record); }

  public List<BAlarmRecord> getRecords() { return records; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmService.class);

  private final List<BAlarmRecord> records = new CopyOnWriteArrayList<>();
}
