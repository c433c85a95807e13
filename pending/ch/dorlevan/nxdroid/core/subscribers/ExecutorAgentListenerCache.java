/*
 * Turns job-execution callbacks into a readable text log kept in the shared cache at
 * app.cache.jobExecution.log. The constructor registers the instance with a
 * JobExecutorAgentSubscriber, which then calls these methods. onJobStarting empties the log, so it
 * holds only what was appended since the latest job start. The other handlers append lines for
 * cycles, task starts and ends, ping results and forwarded log strings. Callbacks with nothing to
 * record have empty bodies.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import android.webkit.WebView;

import ch.dorlevan.util.Formatter2;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.jobs.results.TaskResult;
import ch.dorlevan.nxdroid.core.jobs.specs.CallTask;
import ch.dorlevan.nxdroid.core.jobs.specs.CycleSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.FtpTask;
import ch.dorlevan.nxdroid.core.jobs.specs.HttpTask;
import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.PingTask;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.UdpTask;
import ch.dorlevan.nxdroid.core.jobs.specs.VideoTask;
import ch.dorlevan.nxdroid.core.jobs.specs.WebTask;
import ch.dorlevan.nxdroid.core.jobs.engine.network.results.PingResult;
import ch.dorlevan.nxdroid.core.model.JobStatus;
import ch.dorlevan.nxdroid.core.model.License;
import ch.dorlevan.nxdroid.core.model.LinkDirection;
import ch.dorlevan.nxdroid.core.model.SessionTrigger;
import ch.dorlevan.nxdroid.core.model.TaskStatus;

public class ExecutorAgentListenerCache implements JobExecutorAgentSubscriber.JobExecutorAgentListener
{
	/**
	 * Taken once from the NxCore singleton when the object is built; every handler writes through
	 * it.
	 */
	NxCore app = NxCore.getInstance();
	
	public ExecutorAgentListenerCache(JobExecutorAgentSubscriber subscriber)
	{		
		// Registration happens in the constructor, so creating the object is enough for it to
		// start receiving callbacks.
		subscriber.addListener(this);
	}
	
	public final void onBytesTransferred(long arg0, int arg1)
	{
		
	}
	
	public final void onCycleEnded()
	{
	}
	
	public final void onCycleEnding(JobStatus arg0)
	{		
	}
	
	public final void onCycleStarted(int arg0, int arg1, CycleSpec arg2)
	{		
		// The cycle index is shown one-based: arg0 = 0 and arg1 = 3 append "Cycle: 1/3".
		app.cache.jobExecution.log.append(Formatter2.format("Cycle: %d/%d\n", arg0+1, arg1));
	}
	
	@Override
	public final void onJobProgress(float arg0, float arg1)
	{
		
	}
	
	public final void onJobEnded(JobStatus arg0)
	{		
		app.cache.jobExecution.log.append("Job ended\n");
	}
	
	public final void onJobStarted(MainSpec arg0)
	{		
	}
	
	public final void onJobStarting(License arg0, SessionTrigger arg1, MainSpec arg2)
	{
		// Empties the log before each job, so lines from an earlier job are dropped.
		app.cache.jobExecution.log.setLength(0);
	}
	
	public final void onLog(String arg0)
	{
		app.cache.jobExecution.log.append(arg0+"\n");
	}
	
	public final void onPlayerRequested()
	{		
	}
	
	public final void onRepetitionEnded(TaskResult arg0)
	{
		Integer rtt = null;
		
		// Only ping results are logged, and a null rtt is written as "failed". The text follows
		// the "Sending ping: n/m ... " prefix from onRepetitionStarted, which has no newline, so
		// prefix and result share one line, e.g. "Sending ping: 1/5 ... 23 ms".
		if(arg0 instanceof PingResult)
		{			
			rtt = ((PingResult)arg0).rtt;
			
			if(rtt != null)
			{
				app.cache.jobExecution.log.append(Formatter2.format("%d ms\n", rtt));
			}
			else
			{
				app.cache.jobExecution.log.append(Formatter2.format("failed\n",rtt));
			}
		}
	}
	
	public final void onRepetitionStarted(RepetitionSpec arg0, LoopSpec arg1, int arg2)
	{
		if(arg0 instanceof PingTask)
		{				
			// arg2 is zero-based: arg2 = 4 with 10 repetitions appends "Sending ping: 5/10 ... ".
			// The ping and UDP texts end without a newline, leaving the line open for what comes
			// next; the other task types end their own line.
			app.cache.jobExecution.log.append(Formatter2.format("Sending ping: %d/%d ... ", arg2+1, arg1.repetitions));
		}
		else if(arg0 instanceof UdpTask)
		{				
			app.cache.jobExecution.log.append(Formatter2.format("Sending udp: %d/%d ... ", arg2+1, arg1.repetitions));
		}
		else if(arg0 instanceof FtpTask)
		{
			app.cache.jobExecution.log.append(Formatter2.format("FTP Repetition: %d/%d\n", arg2+1, arg1.repetitions));
		}
		else if(arg0 instanceof HttpTask)
		{
			app.cache.jobExecution.log.append(Formatter2.format("HTTP Repetition: %d/%d\n", arg2+1, arg1.repetitions));
		}
		else if(arg0 instanceof WebTask)
		{
			app.cache.jobExecution.log.append(Formatter2.format("Browser Repetition: %d/%d\n", arg2+1, arg1.repetitions));
		}
		else if(arg0 instanceof CallTask)
		{			
			app.cache.jobExecution.log.append(Formatter2.format("Call Repetition: %d/%d\n", arg2+1, arg1.repetitions));
		}
	}
	
	public final void onResult(TaskResult arg0)
	{		
	}
	
	public final void onTaskEnded(RepetitionSpec arg0, LoopSpec arg1, TaskStatus arg2, int arg3, int arg4)
	{
		// Checked before the task type, so a user-cancelled task of any type logs only
		// "Cancelled". A ping task that ends normally appends nothing here, since its results were
		// written per repetition.
		if(arg2 == TaskStatus.CancelledUser)
		{
			app.cache.jobExecution.log.append("Cancelled\n");
		}
		else if(arg0 instanceof FtpTask)
		{						
			app.cache.jobExecution.log.append("FTP ended\n");
		}
		else if(arg0 instanceof HttpTask)
		{
			app.cache.jobExecution.log.append("HTTP ended\n");
		}
		else if(arg0 instanceof PingTask)
		{
		}
		else if(arg0 instanceof UdpTask)
		{
			app.cache.jobExecution.log.append("UDP ended\n");
		}
		else if(arg0 instanceof WebTask)
		{			
			app.cache.jobExecution.log.append("Browser ended\n");
		}		
		else if(arg0 instanceof CallTask)
		{			
			app.cache.jobExecution.log.append("Call ended\n");
		}
		else if(arg0 instanceof VideoTask)
		{						
			app.cache.jobExecution.log.append("Video streaming ended\n");
		}
	}	
	
	public final void onTaskStarted(RepetitionSpec arg0, LoopSpec arg1, int arg2, int arg3)
	{

	}
	
	public final void onTaskStarting(RepetitionSpec arg0)
	{
		if(arg0 instanceof FtpTask)
		{
			FtpTask fTask = (FtpTask)arg0;
			
			// Any direction other than LinkDirection.Up, null included, is logged as a download.
			if(fTask.direction == LinkDirection.Up)
			{				
				app.cache.jobExecution.log.append("Starting FTP Up transfer\n");
			}
			else
			{		
				app.cache.jobExecution.log.append("Starting FTP Down transfer\n");
			}
		}
		else if(arg0 instanceof HttpTask)
		{
			HttpTask hTask = (HttpTask)arg0;
			
			if(hTask.direction == LinkDirection.Up)
			{				
				app.cache.jobExecution.log.append("Starting HTTP PUT transfer\n");
			}
			else
			{		
				app.cache.jobExecution.log.append("Starting HTTP GET transfer\n");
			}
		}
		else if(arg0 instanceof PingTask)
		{			
		}
		else if(arg0 instanceof UdpTask)
		{
			app.cache.jobExecution.log.append("Starting Udp task\n");
		}
		else if(arg0 instanceof WebTask)
		{			
			app.cache.jobExecution.log.append("Starting Web download\n");
		}		
		else if(arg0 instanceof CallTask)
		{
			CallTask cTask = (CallTask)arg0;
			
			// The phone number is written into the log text unchanged.
			app.cache.jobExecution.log.append("Starting phone call (" + cTask.phoneNumber + ")\n");
		}
		else if(arg0 instanceof VideoTask)
		{
			app.cache.jobExecution.log.append("Starting video streaming\n");
		}
	}
	
	public final void onWebViewNeedRefresh(WebView browser)
	{
		
	}
	
	public final void onSmsUpdateState(Integer sms_iteration, String sms_state)
	{		
	}
}
