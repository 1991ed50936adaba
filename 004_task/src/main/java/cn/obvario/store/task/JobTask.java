/*
 * Empty base class; subclasses inherit its JobAnno annotation through @Inherited.
 */
package cn.obvario.store.task;

import cn.obvario.store.task.jobAnno.JobAnno;

@JobAnno
public class JobTask {
}
