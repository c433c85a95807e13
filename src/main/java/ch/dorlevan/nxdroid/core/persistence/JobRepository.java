package ch.dorlevan.nxdroid.core.persistence;

import ch.dorlevan.nxdroid.core.jobs.spec.LoopRepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.spec.SpecContainer;
import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.PingTask;
import ch.dorlevan.nxdroid.core.persistence.entities.Job;
import ch.dorlevan.nxdroid.core.types.License;
import ch.dorlevan.persistence.PersistenceQuery;
import ch.dorlevan.persistence.dao.RegistrationRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The jobs of the client and their specifications, as the server's configuration gives them.
 */
public class JobRepository {

    private final RegistrationRepository<Job> jobs = new RegistrationRepository<Job>(Job.class);
    private final Map<Integer, MainSpec> specs = new HashMap<Integer, MainSpec>();

    public synchronized List<Job> getJobs() {
        return jobs.findAll(new PersistenceQuery());
    }

    public synchronized MainSpec getMainSpec(Integer jobId) {
        return specs.get(jobId);
    }

    /**
     * Replaces the jobs with those of the server's list. A job is {"jobId", "name", "license"
     * (QoS or QoE), "cycles", "loops": [{"type": "Ping", "host", "url", "packetSize",
     * "repetitions", "timeBetween", "timeout"}]}.
     */
    public synchronized void replace(JSONArray list) throws JSONException {
        for (Job job : getJobs()) {
            jobs.delete(job);
        }
        specs.clear();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            List<LoopRepetitionSpec> loops = new ArrayList<LoopRepetitionSpec>();
            JSONArray loopList = item.getJSONArray("loops");
            for (int l = 0; l < loopList.length(); l++) {
                JSONObject loop = loopList.getJSONObject(l);
                if (!"Ping".equals(loop.getString("type"))) {
                    continue;
                }
                LoopSpec loopSpec = new LoopSpec(loop.getInt("repetitions"), loop.optInt("timeBetween"),
                        loop.optInt("timeout", 5000));
                loops.add(new LoopRepetitionSpec(new PingTask(loop.getString("host"), loop.optInt("packetSize", 32),
                        loop.getString("url"), loopSpec.timeout), loopSpec));
            }
            MainSpec spec = new MainSpec(item.getInt("jobId"), item.getString("name"),
                    License.valueOf(item.optString("license", "QoE")), item.optInt("cycles", 1), new SpecContainer(loops));
            Job job = jobs.createEntity();
            job.setJobId(spec.getJobId());
            jobs.save(job);
            specs.put(spec.getJobId(), spec);
        }
        jobs.commit();
    }
}
