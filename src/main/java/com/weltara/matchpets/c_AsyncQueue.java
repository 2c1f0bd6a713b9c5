/*
 * Executes queued socket operations on a background thread and completes them on the polling side,
 * using a 256-slot ring with three indices: ops before m_put are queued, before m_nxt executed,
 * before m_get completed.
 */
package com.weltara.matchpets;

class c_AsyncQueue extends c_Thread implements c_IAsyncEventSource
{
	c_Socket m_source = null;
	int m_nxt = 0;
	int m_put = 0;
	int m_get = 0;
	c_AsyncOp[] m_queue = new c_AsyncOp[256];
	public c_AsyncQueue()
	{
	}
	final public c_AsyncQueue m_AsyncQueue_new( c_Socket t_source )
	{
		super.m_Thread_new();
		this.m_source = t_source;
		return this;
	}
	final public c_AsyncQueue m_AsyncQueue_new2()
	{
		super.m_Thread_new();
		return this;
	}
	final public void p_UpdateAsyncEvents()
	{
		// When ops remain unexecuted, it prints RACE! if the thread is not running and calls Start
		// either way.
		if(m_nxt!=m_put){
			if(!this.IsRunning()){
				bb_std_lang.print("RACE!");
			}
			Start();
		}
		while(m_get!=m_nxt){
			c_AsyncOp t_op = m_queue[m_get];
			// Modulo 256 wraps the index, so slot 255 is followed by slot 0.
			m_get=(m_get+1)%256;
			t_op.p_Complete(m_source);
		}
	}
	final public void Run__UNSAFE__()
	{
		while(m_nxt!=m_put){
			m_queue[m_nxt].p_Execute__UNSAFE__(m_source);
			m_nxt=(m_nxt+1)%256;
		}
	}
}
