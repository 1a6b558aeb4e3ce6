// An empty event model (made only by app.provider.ModelProvider, which nothing calls).
package events

class AppEvent
