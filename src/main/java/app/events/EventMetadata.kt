package app.events

/**
 * 事件元数据
 *
 * 包含会话信息等上下文数据。
 * 使用 data class 自动获得 equals/hashCode/toString/copy 等方法。
 *
 * @property sessionId 当前会话 ID
 * @property timestamp 事件发生时间戳
 * @property additionalCustomKeys 额外的自定义键值对
 */
data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<*, *>
)
