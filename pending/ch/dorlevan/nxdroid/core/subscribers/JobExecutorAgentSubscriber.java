/*
 * Routes job-execution messages to a JobExecutorAgentListener. processMessage switches on the
 * message id, reads that message's parameters by fixed string keys and calls the matching listener
 * method with some of them. The sender must store values of the cast types under the same keys.
 * MSG_CYCLE_STARTING, MSG_JOB_ENDING and MSG_TASK_ENDING read parameters but call no listener
 * method. The constructor hands its MessageLoop to MessageSubscriber.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import android.webkit.WebView;

import ch.dorlevan.nxdroid.core.jobs.results.TaskResult;
import ch.dorlevan.nxdroid.core.jobs.specs.CycleSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.model.JobStatus;
import ch.dorlevan.nxdroid.core.model.License;
import ch.dorlevan.nxdroid.core.model.SessionTrigger;
import ch.dorlevan.nxdroid.core.model.TaskStatus;

import messaging.edt.core.MessageLoop;
import messaging.edt.subscribers.DispatchMessage;
import messaging.edt.subscribers.MessageSubscriber;

public class JobExecutorAgentSubscriber extends MessageSubscriber
{
	
	public JobExecutorAgentSubscriber(MessageLoop target)
	{
		super(target);
		
	}

	/**
	 * Each method is called from one case of processMessage, with only the arguments that case
	 * forwards.
	 */
	public interface JobExecutorAgentListener
	{					
		// listener methods
		
		void onBytesTransferred(long oldBytes, int secondsDelta);
		
		void onCycleEnded();
		
		void onCycleEnding(JobStatus status);
		
		void onCycleStarted(int currentcycle, int overallCyclesNumber, CycleSpec cycleSpec);
		
		void onJobProgress(float job_progress, float cycle_progress);
		
		void onJobEnded(JobStatus status);
		
		void onJobStarted(MainSpec mainSpec);

		void onJobStarting(License license, SessionTrigger sessionTrigger, MainSpec mainSpec);
		
		void onLog(String log_string);
		
		void onPlayerRequested();

		void onRepetitionEnded(TaskResult result);
		
		void onRepetitionStarted(RepetitionSpec repetitionSpec, LoopSpec repetitionTemplate, int currentRepetition);
		
		void onResult(TaskResult result);
		
		void onSmsUpdateState(Integer sms_iteration, String sms_state);
		
		void onTaskEnded(RepetitionSpec repetitionSpec, LoopSpec repetitionTemplate, TaskStatus status, int currentCycle, int currentTask);
		
		void onTaskStarting(RepetitionSpec repetitionSpec);
		
		void onTaskStarted(RepetitionSpec repetitionSpec, LoopSpec repetitionTemplate, int currentCycle, int currentTask);
		
		void onWebViewNeedRefresh(WebView webView);		
	}
	
	// -----------------------------------------------------------------
	// MESSAGE DEFINITIONS
	// -----------------------------------------------------------------
	
	public enum JobExecutionMessage {
		MSG_JOB_STARTING, 
		MSG_JOB_STARTED, 
		 
		MSG_JOB_ENDING,
		MSG_JOB_ENDED,
		 
		MSG_CYCLE_STARTING,
		MSG_CYCLE_STARTED,
		 
		MSG_CYCLE_ENDING,
		MSG_CYCLE_ENDED,
		 
		MSG_TASK_STARTING,
		MSG_TASK_STARTED,
		 
		MSG_TASK_ENDING,
		MSG_TASK_ENDED, 
		  
		MSG_ON_REPETITION_STARTED,
		MSG_ON_REPETITION_ENDED,
		 
		MSG_ON_RESULT,
		
		MSG_JOB_PROGRESS, 
		MSG_BYTES_TRANSFERRED,
		MSG_WEBVIEW_NEED_REFRESH, 
		MSG_LOG,
		
		MSG_PLAYER_REQUESTED,
		MSG_SMS_UPDATE_STATE
	}
	
	// -----------------------------------------------------------------
	// Message processing function
	// -----------------------------------------------------------------
	
	@Override
	public final void processMessage(Object listener, DispatchMessage _msg)
	{
		// A registered object that does not implement JobExecutorAgentListener throws
		// ClassCastException here.
		JobExecutorAgentListener p = (JobExecutorAgentListener)listener;
		
		// The id must be a JobExecutionMessage: another type fails at this cast, and a null id
		// makes the switch throw NullPointerException.
		JobExecutionMessage id = (JobExecutionMessage)_msg.id;		
		
		switch(id)
		{				
			case MSG_BYTES_TRANSFERRED:
	        {
	        	// Casting to Long or Integer and assigning to a primitive unboxes, so a null entry
	        	// throws NullPointerException here. The same holds for every int, long and float
	        	// read below. The bytes value becomes the listener's oldBytes argument.
	        	long newBytes = (Long)_msg.getParam("param_bytes_transferred");
	        	int deltaSeconds = (Integer)_msg.getParam("param_seconds_delta");
	        	
	        	p.onBytesTransferred(newBytes, deltaSeconds);
	        }
	        break;
	        
			case MSG_CYCLE_ENDED:
			{
				_msg.getParam("param_cycle_spec");
				_msg.getParam("param_job_status");
				
				p.onCycleEnded();
			}
			break;
			
			case MSG_CYCLE_ENDING:
			{				
				_msg.getParam("param_cycle_spec");
				// onCycleEnding receives only the job status.
				JobStatus status = (JobStatus)_msg.getParam("param_job_status");
				
				p.onCycleEnding(status);
			}
			break;
			
			case MSG_CYCLE_STARTED:
			{
				// Both values are passed unchanged; ExecutorAgentListenerCache adds one to the
				// current cycle before logging it.
				int currentCycle = (Integer)_msg.getParam("param_current_cycle");
				int totalCycles = (Integer)_msg.getParam("param_cycle_total_cycle");
				CycleSpec cycle = (CycleSpec)_msg.getParam("param_cycle_spec");
				
				p.onCycleStarted(currentCycle, totalCycles, cycle);
			}
			break;
			
			// No listener method is called for this message.
			case MSG_CYCLE_STARTING:
			{				
				_msg.getParam("param_cycle_spec");
			}
			break;		
			
			case MSG_JOB_ENDED:
			{				
				_msg.getParam("param_main_spec");
				JobStatus status = (JobStatus)_msg.getParam("param_job_status");
				
				p.onJobEnded(status);
			}
			break;
			
			// No listener method is called for this message.
			case MSG_JOB_ENDING:
			{				
				_msg.getParam("param_main_spec");
				_msg.getParam("param_job_status");
			}
			break;
			
			case MSG_JOB_STARTED:
			{
				MainSpec job = (MainSpec)_msg.getParam("param_main_spec");
				
				p.onJobStarted(job);
			}
			break;
			
			case MSG_JOB_STARTING:
			{
				License license = (License)_msg.getParam("param_license");
				SessionTrigger trigger = (SessionTrigger)_msg.getParam("param_session_trigger");
				MainSpec job = (MainSpec)_msg.getParam("param_main_spec");
				
				p.onJobStarting(license, trigger, job);
			}
			break;
			
			case MSG_ON_RESULT:
			{
				// onResult receives only the result, but the three index entries below are still
				// unboxed, so a null in any of them throws before the listener is called.
				TaskResult result = (TaskResult)_msg.getParam("param_task_result");
				
				int currentCycle = (Integer)_msg.getParam("param_current_cycle");
				int currentTask = (Integer)_msg.getParam("param_current_task");
				int currentLoopIndex = (Integer)_msg.getParam("param_current_repetition"); 
				
				p.onResult(result);
			}
			break;
			
			case MSG_ON_REPETITION_STARTED:
			{
				RepetitionSpec repetitionSpec = (RepetitionSpec)_msg.getParam("param_repetition_spec");
				LoopSpec repetitionTemplate = (LoopSpec)_msg.getParam("param_loop_spec");
				
				int currentCycle = (Integer)_msg.getParam("param_current_cycle");
				int currentTask = (Integer)_msg.getParam("param_current_task");
				int currentLoopIndex = (Integer)_msg.getParam("param_current_repetition");
								
				// Of the three indices, only the repetition index is forwarded, as the listener's
				// currentRepetition.
				p.onRepetitionStarted(repetitionSpec, repetitionTemplate, currentLoopIndex);
			}
			break;
			
			case MSG_ON_REPETITION_ENDED:
			{
				TaskResult result = (TaskResult)_msg.getParam("param_task_result");
				
				_msg.getParam("param_repetition_spec");
				_msg.getParam("param_loop_spec");
				
				int currentCycle = (Integer)_msg.getParam("param_current_cycle");
				int currentTask = (Integer)_msg.getParam("param_current_task");
				int currentLoopIndex = (Integer)_msg.getParam("param_current_repetition");
								
				p.onRepetitionEnded(result);
			}
			break;	
			
			case MSG_JOB_PROGRESS:
			{
				float totalProgress = (Float)_msg.getParam("param_overall_progress");
				float cycleProgress = (Float)_msg.getParam("param_cycle_progress");
				float taskProgress = (Float)_msg.getParam("param_task_progress");
				float repetitionProgress = (Float)_msg.getParam("param_repetition_progress");
				
				// The listener's two parameters receive the overall progress and the repetition
				// progress, in that order. The cycle and task progress are unboxed above but not
				// passed on.
				p.onJobProgress(totalProgress, repetitionProgress);
			}
			break;
			
			case MSG_TASK_ENDED:
			{
				RepetitionSpec repetitionNext = (RepetitionSpec)_msg.getParam("param_repetition_spec");
				LoopSpec repetitionTemplate = (LoopSpec)_msg.getParam("param_loop_spec");
				TaskStatus status = (TaskStatus)_msg.getParam("param_task_status");
				// Read as Integer but unboxed when passed to the int parameters of onTaskEnded, so
				// a null still throws, at the call instead of here.
				Integer currentCycleW = (Integer)_msg.getParam("param_current_cycle");
				Integer currentTaskW = (Integer)_msg.getParam("param_current_task");

				p.onTaskEnded(repetitionNext, repetitionTemplate, status, currentCycleW, currentTaskW);
			}
			break;
			
			// No listener method is called, yet the two int reads below still throw
			// NullPointerException when their entries are null.
			case MSG_TASK_ENDING:
			{
				_msg.getParam("param_repetition_spec");
				_msg.getParam("param_loop_spec");
				_msg.getParam("param_task_status");
				int currentCycle = (Integer)_msg.getParam("param_current_cycle");
				int currentTask = (Integer)_msg.getParam("param_current_task");
			}
			break;
			
			case MSG_TASK_STARTED:
			{
				RepetitionSpec repetitionNext = (RepetitionSpec)_msg.getParam("param_repetition_spec");
				LoopSpec repetitionTemplate = (LoopSpec)_msg.getParam("param_loop_spec");
				Integer currentCycleW = (Integer)_msg.getParam("param_current_cycle");
				Integer currentTaskW = (Integer)_msg.getParam("param_current_task");

				p.onTaskStarted(repetitionNext, repetitionTemplate, currentCycleW, currentTaskW);
			}
			break;
			
			case MSG_TASK_STARTING:
			{
				RepetitionSpec repetitionNext = (RepetitionSpec)_msg.getParam("param_repetition_spec");
				_msg.getParam("param_loop_spec");
				int currentCycle = (Integer)_msg.getParam("param_current_cycle");
				int currentTask = (Integer)_msg.getParam("param_current_task");

				// Only the repetition spec is forwarded; the cycle and task indices are still
				// unboxed first.
				p.onTaskStarting(repetitionNext);
			}
			break;
			
			case MSG_WEBVIEW_NEED_REFRESH:
			{
				WebView webView = (WebView)_msg.getParam("param_web_view");
				
				p.onWebViewNeedRefresh(webView);
			}
			break;
			
			case MSG_LOG:
			{
				String log_string = (String)_msg.getParam("param_log_string");
				
				p.onLog(log_string);
			}
			break;			
			
			case MSG_PLAYER_REQUESTED:
	        {
				// No parameters are read for this message.
				p.onPlayerRequested();
	        }
	        break;
	        
	        case MSG_SMS_UPDATE_STATE:
	        {
	        	// Kept boxed, so a null iteration or state reaches onSmsUpdateState as null
	        	// instead of throwing.
	        	Integer sms_iteration = (Integer)_msg.getParam("param_sms_iteration");
	        	String sms_state = (String)_msg.getParam("param_sms_state");	   
	        	p.onSmsUpdateState(sms_iteration, sms_state);
            }
	        break;
		}
	}
	
}
