package app.provider

import metrics.ResourceMetrics

object ValueProvider {
    fun getValue(): Int = ResourceMetrics.getMetric()
}
