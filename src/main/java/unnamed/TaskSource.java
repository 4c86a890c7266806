/*
 * Producer side of a task: it owns one TaskImpl, completes it through the set and trySet methods,
 * and hands it to consumers through getTask. The CancelToken constructor registers a cancel
 * listener bound to this source.
 */
package unnamed;

public class TaskSource<TResult>
{
	final TaskImpl<TResult> task = new TaskImpl<>();

	public TaskSource()
	{

	}

	public void setResult(TResult result)
	{
		this.task.setResult(result);
	}

	public boolean trySetResult(TResult result)
	{
		return this.task.trySetResult(result);
	}

	public void setException(Exception exception)
	{
		this.task.setException(exception);
	}

	public boolean trySetException(Exception exception)
	{
		return this.task.trySetException(exception);
	}

	public TaskSource(CancelToken cancelToken)
	{
		cancelToken.addCancelListener(new TaskSourceCancelListener(this));
	}

	public Task<TResult> getTask()
	{
		return this.task;
	}

}
