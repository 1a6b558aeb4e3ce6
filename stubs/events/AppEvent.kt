// An empty event model (origin unknown; made only by app.provider.ModelProvider, which nothing calls).
package events

class AppEvent
